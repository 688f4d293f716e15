/*
 * Holds an int id and a long timestamp, set once by the constructor.
 */
package app.sync;

public class TimedId
{
	private int id;
	private long timestamp;

	public TimedId(int id, long timestamp)
	{
		this.id = id;
		this.timestamp = timestamp;
	}

	public int getId()
	{
		return this.id;
	}

	public long getTimestamp()
	{
		return this.timestamp;
	}
}
