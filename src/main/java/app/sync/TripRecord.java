/*
 * Holds a trip flag and a job id, which PayloadBuilder writes out for TYPE_TRIP.
 */
package app.sync;

public class TripRecord
{
	private boolean onTrip;
	private long jobId;

	public TripRecord(boolean onTrip, long jid)
	{
		this.onTrip = onTrip;
		this.jobId = jid;
	}

	public boolean getOnTrip()
	{
		return this.onTrip;
	}

	public long getJobId()
	{
		return this.jobId;
	}
}
