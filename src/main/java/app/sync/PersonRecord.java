/*
 * Holds eleven values fixed by the constructor, with getters only. Order matters: uid and familyId
 * are the leading ints, rt is the trailing one, and seven Strings lie between them, so an argument
 * moved among the Strings compiles without error.
 */
package app.sync;

/**
 * Person sent with TYPE_PERSON, TYPE_PERSON_ID and TYPE_PERSON_CONTACT.
 */
public class PersonRecord
{
	private int uid;
	private int familyId;
	private String firstName;
	private String surname;
	private String dateOfBirth;
	private String email;
	private String vrm;
	private String rm;
	private String nm;
	private String ct;
	private int rt;

	/**
	 * dateOfBirth is stored as the String it was passed; this class neither parses nor checks it.
	 */
	public PersonRecord(int uid, int familyId, String firstName, String surname, String dateOfBirth, String email, String vrm, String rm, String nm, String ct, int rt)
	{
		this.uid = uid;
		this.familyId = familyId;
		this.firstName = firstName;
		this.surname = surname;
		this.dateOfBirth = dateOfBirth;
		this.email = email;
		this.vrm = vrm;
		this.rm = rm;
		this.nm = nm;
		this.ct = ct;
		this.rt = rt;
	}

	public int getUid()
	{
		return this.uid;
	}

	public int getFamilyId()
	{
		return this.familyId;
	}

	public String getFirstName()
	{
		return this.firstName;
	}

	public String getSurname()
	{
		return this.surname;
	}

	public String getDateOfBirth()
	{
		return this.dateOfBirth;
	}

	public String getEmail()
	{
		return this.email;
	}

	public String getVrm()
	{
		return this.vrm;
	}

	public String getRm()
	{
		return this.rm;
	}

	public String getNm()
	{
		return this.nm;
	}

	public String getCt()
	{
		return this.ct;
	}

	public int getRt()
	{
		return this.rt;
	}
}
