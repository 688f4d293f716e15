/*
 * Holds a uid with e-mail and nickname lists, set only by the constructor. The lists are kept and
 * returned as the very objects the caller passed in, so later changes to them show through.
 */
package app.sync;

import java.util.List;

/**
 * E-mail addresses and nicknames of a user, sent with TYPE_EMAIL_NICKNAMES.
 */
public class ContactAliases
{
	private int uid;
	private List<String> emails;
	private List<String> nicknames;

	public ContactAliases(int uid, List<String> emails, List<String> nicknames)
	{
		this.uid = uid;
		this.emails = emails;
		this.nicknames = nicknames;
	}

	public int getUid()
	{
		return this.uid;
	}

	public List<String> getEmails()
	{
		return this.emails;
	}

	public List<String> getNicknames()
	{
		return this.nicknames;
	}
}
