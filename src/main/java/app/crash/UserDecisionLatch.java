package app.crash;

import java.util.concurrent.CountDownLatch;

class UserDecisionLatch {

  final CrashController controller;

  private boolean decided;
  private final CountDownLatch latch;

  UserDecisionLatch(CrashController controller) {
    this.controller = controller;
    decided = false;
    latch = new CountDownLatch(1);
  }

  /**
   * decided is written before countDown, so a thread returning from await sees it.
   */
  void setDecision(boolean input_decision) {
    decided = input_decision;
    latch.countDown();
  }

  boolean getDecision() {
    return decided;
  }

  void awaitDecision() {
    try {
      // If interrupted, the wait ends early and getDecision returns the initial false.
      latch.await();
    } catch (InterruptedException ie) {
      // swallow
    }
  }
}
