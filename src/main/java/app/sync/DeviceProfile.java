/*
 * Holds seven profile strings, set once by the constructor and read through getters, with no
 * setters. All seven parameters are Strings, so arguments given in the wrong order still compile;
 * keep the order pid, vrm, title, firstName, surname, postcode, gender.
 */
package app.sync;

/**
 * Device owner profile sent with TYPE_DEVICE_PROFILE.
 */
public class DeviceProfile
{
	private String pid;
	private String vrm;
	private String title;
	private String firstName;
	private String surname;
	private String postcode;
	private String gender;

	public DeviceProfile(String pid, String vrm, String title, String firstName, String surname, String postcode, String gender)
	{
		this.pid = pid;
		this.vrm = vrm;
		this.title = title;
		this.firstName = firstName;
		this.surname = surname;
		this.postcode = postcode;
		this.gender = gender;
	}

	public String getPid()
	{
		return this.pid;
	}

	public String getVrm()
	{
		return this.vrm;
	}

	public String getTitle()
	{
		return this.title;
	}

	public String getFirstName()
	{
		return this.firstName;
	}

	public String getSurname()
	{
		return this.surname;
	}

	public String getPostcode()
	{
		return this.postcode;
	}

	public String getGender()
	{
		return this.gender;
	}
}
