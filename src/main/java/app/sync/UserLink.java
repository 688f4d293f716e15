/*
 * Holds two int ids and a boolean flag, which PayloadBuilder writes as uid, ruid and a "1" or "0"
 * string.
 */
package app.sync;

public class UserLink
{
	private int uid;
	private int ruid;
	private boolean flag;

	public UserLink(int uid, int ruid, boolean flag)
	{
		this.uid = uid;
		this.ruid = ruid;
		this.flag = flag;
	}

	public int getUid()
	{
		return this.uid;
	}

	public int getRuid()
	{
		return this.ruid;
	}

	public boolean getFlag()
	{
		return this.flag;
	}
}
