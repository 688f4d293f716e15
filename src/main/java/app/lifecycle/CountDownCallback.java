package app.lifecycle;

import java.util.concurrent.CountDownLatch;

/**
 * Internal helper class that counts completed results and opens the gate
 * once all of them have arrived.
 */
class CountDownCallback implements ResultCallback
{
	/**
	 * Opens the gate once count successes have arrived. Failures are only forwarded.
	 */
	final Logger2 gate;
	final int count;
	final CountDownLatch latch;

	CountDownCallback(Logger2 _gate, int _count) {
		gate = _gate;
		count = _count;
		// A negative count makes CountDownLatch throw IllegalArgumentException.
		latch = new CountDownLatch(count);
	}

	@Override
	public void onSuccess(Object result) {
		latch.countDown();

		if (latch.getCount() == 0) {
			// all results have arrived, open the gate
			gate.ready.set(true);

			// notify the listener
			gate.listener.onReady(gate);

		}
	}

	@Override
	public void onFailure(Exception e) {
		// forward the exception to the listener
		gate.listener.onError(e);
	}
}
