/*
 * Holds a uid with a family member's e-mail and name, all set by the constructor. Both strings
 * share a type, so passing them swapped still compiles.
 */
package app.sync;

/**
 * Family member sent with TYPE_FAMILY.
 */
public class FamilyMember
{
	private int uid;
	private String familyEmail;
	private String familyName;

	public FamilyMember(int uid, String familyEmail, String familyName)
	{
		this.uid = uid;
		this.familyEmail = familyEmail;
		this.familyName = familyName;
	}

	public int getUid()
	{
		return this.uid;
	}

	public String getFamilyEmail()
	{
		return this.familyEmail;
	}

	public String getFamilyName()
	{
		return this.familyName;
	}
}
