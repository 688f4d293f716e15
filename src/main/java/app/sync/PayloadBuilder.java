/*
 * Builds JSON request bodies for sync message types by joining strings by hand. buildPayload picks
 * a private builder from the integer type and checks the object's runtime class. Most builders
 * start with the device id from DeviceStore, but the incident and photo builders take it from the
 * record. Values are placed between quotes as given, and only incident notes pass through
 * escapeJson.
 */
package app.sync;

import android.content.Context;

import com.talvaria.android.vanguard.devices.DeviceStore;
import com.talvaria.android.wunelliutilities.StringUtils;

public class PayloadBuilder
{
	/**
	 * Type codes passed to buildPayload. TYPE_UID has no case there, so passing it returns null.
	 */
	public static final int TYPE_TID = 7;
	public static final int TYPE_UID = 8;
	public static final int TYPE_TID_ALT = 9;

	public static final int TYPE_DEVICE_STATUS = 16;
	public static final int TYPE_DEVICE_PROFILE = 17;
	public static final int TYPE_TID_SHORT = 18;
	public static final int TYPE_TID_ALT_TWO = 19;
	public static final int TYPE_INCIDENT = 20;
	public static final int TYPE_PHOTO = 21;
	public static final int TYPE_PHOTO_ID = 22;
	public static final int TYPE_PERSON = 23;
	public static final int TYPE_PERSON_ID = 24;
	public static final int TYPE_PERSON_CONTACT = 32;
	public static final int TYPE_TRIP = 33;
	public static final int TYPE_UID_ALT = 35;
	public static final int TYPE_UID_ALT_TWO = 36;
	public static final int TYPE_FAMILY = 37;
	public static final int TYPE_USER_LINK = 38;
	public static final int TYPE_NAME = 39;
	public static final int TYPE_EMAIL_NICKNAMES = 40;

	/**
	 * Returns null when the type has no case or when obj is not the class that case expects, for
	 * example TYPE_PHOTO with a PersonRecord. The instanceof test is false for null, so a null obj
	 * never reaches a builder.
	 */
	public static String buildPayload(Context context, int type, Object obj)
	{
		String out = null;

		switch (type)
		{
			// All four tid codes share one builder and give identical output. For example, tid 5
			// gives {"did":"<device id>","tid":5}.
			case TYPE_TID:
			case TYPE_TID_ALT:
			case TYPE_TID_SHORT:
			case TYPE_TID_ALT_TWO:
				if ((obj instanceof Integer) && (obj != null))
				{
					out = buildTidJson(context, (Integer) obj);
				}
				break;
			case TYPE_DEVICE_STATUS:
				if ((obj instanceof DeviceStatus) && (obj != null))
				{
					out = buildDeviceStatusJson(context, (DeviceStatus) obj);
				}
				break;
			case TYPE_DEVICE_PROFILE:
				if ((obj instanceof DeviceProfile) && (obj != null))
				{
					out = buildDeviceProfileJson(context, (DeviceProfile) obj);
				}
				break;
			case TYPE_INCIDENT:
				if ((obj instanceof IncidentReport) && (obj != null))
				{
					out = buildIncidentJson((IncidentReport) obj);
				}
				break;
			case TYPE_PHOTO:
				if ((obj instanceof PhotoRecord) && (obj != null))
				{
					out = buildPhotoJson((PhotoRecord) obj);
				}
				break;
			// Uses the same PhotoRecord as TYPE_PHOTO but leaves out the photo field.
			case TYPE_PHOTO_ID:
				if ((obj instanceof PhotoRecord) && (obj != null))
				{
					out = buildPhotoIdJson((PhotoRecord) obj);
				}
				break;
			// The three person codes all take a PersonRecord. TYPE_PERSON_ID adds a uid, and
			// TYPE_PERSON_CONTACT sends only the email and first name.
			case TYPE_PERSON:
				if ((obj instanceof PersonRecord) && (obj != null))
				{
					out = buildPersonJson(context, (PersonRecord) obj);
				}
				break;
			case TYPE_PERSON_ID:
				if ((obj instanceof PersonRecord) && (obj != null))
				{
					out = buildPersonIdJson(context, (PersonRecord) obj);
				}
				break;
			case TYPE_PERSON_CONTACT:
				if ((obj instanceof PersonRecord) && (obj != null))
				{
					out = buildPersonContactJson(context, (PersonRecord) obj);
				}
				break;
			case TYPE_TRIP:
				if ((obj instanceof TripRecord) && (obj != null))
				{
					out = buildTripJson(context, (TripRecord) obj);
				}
				break;
			// Both alternate uid codes give the same {did, uid} shape, with uid written as an
			// unquoted number.
			case TYPE_UID_ALT:
				if ((obj instanceof Integer) && (obj != null))
				{
					out = buildUidJson(context, (Integer) obj);
				}
				break;
			case TYPE_UID_ALT_TWO:
				if ((obj instanceof Integer) && (obj != null))
				{
					out = buildUidJsonAlt(context, (Integer) obj);
				}
				break;
			case TYPE_FAMILY:
				if ((obj instanceof FamilyMember) && (obj != null))
				{
					out = buildFamilyJson(context, (FamilyMember) obj);
				}
				break;
			case TYPE_USER_LINK:
				if ((obj instanceof UserLink) && (obj != null))
				{
					out = buildUserLinkJson(context, (UserLink) obj);
				}
				break;
			case TYPE_NAME:
				if ((obj instanceof String) && (obj != null))
				{
					out = buildNameJson(context, (String) obj);
				}
				break;
			case TYPE_EMAIL_NICKNAMES:
				if ((obj instanceof ContactAliases) && (obj != null))
				{
					out = buildEmailNicknamesJson(context, (ContactAliases) obj);
				}
		}

		return out;
	}

	/**
	 * The device id is quoted while uid goes in as a number, so uid 42 gives
	 * {"did":"...","uid":42}.
	 */
	private static String buildUidJson(Context context, Integer uid)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"uid\":" + uid);
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Gives output identical to buildUidJson for the same input. TYPE_UID_ALT_TWO is its only
	 * caller.
	 */
	private static String buildUidJsonAlt(Context context, Integer uid)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"uid\":" + uid);
		sb.append("}");

		return sb.toString();
	}

	private static String buildTidJson(Context context, Integer tid)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"tid\":" + tid);
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Each status value is wrapped in quotes, so whatever getDt, getFt and getDd return is sent in
	 * its string form.
	 */
	private static String buildDeviceStatusJson(Context context, DeviceStatus ds)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"dt\":\"" + ds.getDt() + "\",");
		sb.append("\"ft\":\"" + ds.getFt() + "\",");
		sb.append("\"dd\":\"" + ds.getDd() + "\"");
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Mixes record fields with the DeviceStore nickname under dnn. Every value is quoted and none
	 * is optional, so all nine keys are always present.
	 */
	private static String buildDeviceProfileJson(Context context, DeviceProfile dp)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"pid\":\"" + dp.getPid() + "\",");
		sb.append("\"vrm\":\"" + dp.getVrm() + "\",");
		sb.append("\"dnn\":\"" + DeviceStore.getNickname(context) + "\",");
		sb.append("\"ttl\":\"" + dp.getTitle() + "\",");
		sb.append("\"fnm\":\"" + dp.getFirstName() + "\",");
		sb.append("\"snm\":\"" + dp.getSurname() + "\",");
		sb.append("\"pcd\":\"" + dp.getPostcode() + "\",");
		sb.append("\"gdr\":\"" + dp.getGender() + "\"");
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Takes the device id stored on the report rather than from DeviceStore. The four leading
	 * fields are always written, and each later field starts with its own comma, so the object
	 * stays well formed whichever of them are skipped.
	 */
	private static String buildIncidentJson(IncidentReport ir)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + ir.getDeviceId() + "\",");
		sb.append("\"ihe\":\"" + ir.getIncidentTime() + "\",");
		sb.append("\"cn\":\"" + ir.getContactName() + "\",");
		sb.append("\"cpn\":\"" + ir.getContactPhoneNumber() + "\"");

		// Notes are the only value passed through escapeJson, and they are left out when null or
		// empty.
		if (!StringUtils.isNullOrEmpty(ir.getNotes()))
		{
			sb.append(",\"notes\":\"" + escapeJson(ir.getNotes()) + "\"");
		}

		// -1 marks an unset value
		if (ir.getLatitude() != -1.0)
		{
			sb.append(",\"lat\":" + ir.getLatitude());
		}

		if (ir.getLongitude() != -1.0)
		{
			sb.append(",\"lng\":" + ir.getLongitude());
		}

		// incidenttype is compared with a long -1 and, when present, is written without quotes.
		if (ir.getIncidentType() != -1L)
		{
			sb.append(",\"incidenttype\":" + ir.getIncidentType());
		}

		sb.append("}");

		return sb.toString();
	}

	/**
	 * The device id and incident id come from the record and are quoted. The photo value is
	 * inserted exactly as getPhoto returns it.
	 */
	private static String buildPhotoJson(PhotoRecord pr)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + pr.getDeviceId() + "\",");
		sb.append("\"iid\":\"" + pr.getIncidentId() + "\",");
		sb.append("\"photo\":\"" + pr.getPhoto() + "\"");
		sb.append("}");

		return sb.toString();
	}

	private static String buildPhotoIdJson(PhotoRecord pr)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + pr.getDeviceId() + "\",");
		sb.append("\"iid\":\"" + pr.getIncidentId() + "\"");
		sb.append("}");

		return sb.toString();
	}

	/**
	 * fid and rt are unquoted. The optional ct entry carries its own trailing comma, so rt,
	 * appended last without one, always closes the object correctly.
	 */
	private static String buildPersonJson(Context context, PersonRecord pr)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"fid\":" + pr.getFamilyId() + ",");
		sb.append("\"fn\":\"" + pr.getFirstName() + "\",");
		sb.append("\"sn\":\"" + pr.getSurname() + "\",");
		sb.append("\"dob\":\"" + pr.getDateOfBirth() + "\",");
		sb.append("\"em\":\"" + pr.getEmail() + "\",");
		sb.append("\"vrm\":\"" + pr.getVrm() + "\",");
		sb.append("\"rm\":\"" + pr.getRm() + "\",");
		sb.append("\"nm\":\"" + pr.getNm() + "\",");

		if (!StringUtils.isNullOrEmpty(pr.getCt()))
		{
			sb.append("\"ct\":\"" + pr.getCt() + "\",");
		}

		sb.append("\"rt\":" + pr.getRt());
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Produces the same body as buildPersonJson, with a quoted uid inserted right after did.
	 */
	private static String buildPersonIdJson(Context context, PersonRecord pr)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"uid\":\"" + pr.getUid() + "\",");
		sb.append("\"fid\":" + pr.getFamilyId() + ",");
		sb.append("\"fn\":\"" + pr.getFirstName() + "\",");
		sb.append("\"sn\":\"" + pr.getSurname() + "\",");
		sb.append("\"dob\":\"" + pr.getDateOfBirth() + "\",");
		sb.append("\"em\":\"" + pr.getEmail() + "\",");
		sb.append("\"vrm\":\"" + pr.getVrm() + "\",");
		sb.append("\"rm\":\"" + pr.getRm() + "\",");
		sb.append("\"nm\":\"" + pr.getNm() + "\",");

		if (!StringUtils.isNullOrEmpty(pr.getCt()))
		{
			sb.append("\"ct\":\"" + pr.getCt() + "\",");
		}

		sb.append("\"rt\":" + pr.getRt());
		sb.append("}");

		return sb.toString();
	}

	/**
	 * Sends the first name under the key name; the surname is not included.
	 */
	private static String buildPersonContactJson(Context context, PersonRecord pr)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"email\":\"" + pr.getEmail() + "\",");
		sb.append("\"name\":\"" + pr.getFirstName() + "\"");
		sb.append("}");

		return sb.toString();
	}

	/**
	 * The onTrip boolean is sent as the string "1" or "0", and the job id is quoted as well.
	 */
	private static String buildTripJson(Context context, TripRecord tr)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"jid\":\"" + tr.getJobId() + "\",");
		sb.append("\"btrip\":\"" + (tr.getOnTrip() ? "1" : "0") + "\"");
		sb.append("}");

		return sb.toString();
	}

	private static String buildFamilyJson(Context context, FamilyMember fm)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"uid\":\"" + fm.getUid() + "\",");
		sb.append("\"fem\":\"" + fm.getFamilyEmail() + "\",");
		sb.append("\"fnm\":\"" + fm.getFamilyName() + "\"");
		sb.append("}");

		return sb.toString();
	}

	/**
	 * The flag is written under key a as "1" or "0", the same encoding the trip body uses.
	 */
	private static String buildUserLinkJson(Context context, UserLink ul)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"uid\":\"" + ul.getUid() + "\",");
		sb.append("\"ruid\":\"" + ul.getRuid() + "\",");
		sb.append("\"a\":\"" + (ul.getFlag() ? "1" : "0") + "\"");
		sb.append("}");

		return sb.toString();
	}

	/**
	 * The name is placed between quotes as given, after the device id.
	 */
	private static String buildNameJson(Context context, String name)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"nm\":\"" + name + "\"");
		sb.append("}");

		return sb.toString();
	}

	/**
	 * uid is written with a trailing comma up front. Each list is added only when it is non-null
	 * and non-empty, and a separating comma is added only when both lists are present.
	 */
	private static String buildEmailNicknamesJson(Context context, ContactAliases ca)
	{
		StringBuilder sb = new StringBuilder();

		sb.append("{");
		sb.append("\"did\":\"" + DeviceStore.getDeviceId(context) + "\",");
		sb.append("\"uid\":\"" + ca.getUid() + "\",");

		if ((ca.getEmails() != null) && (ca.getEmails().size() > 0))
		{
			sb.append("\"emails\":[");

			// Writes every element except the last followed by a comma, then the last with the
			// closing bracket. Two emails give ["a","b"]; one gives ["a"].
			for (int i = 0; i < (ca.getEmails().size() - 1); i++)
			{
				sb.append("\"" + ca.getEmails().get(i) + "\",");
			}

			sb.append("\"" + ca.getEmails().get(ca.getEmails().size() - 1) + "\"]");
		}

		if ((ca.getEmails() != null) && (ca.getEmails().size() > 0) && (ca.getNicknames() != null) && (ca.getNicknames().size() > 0))
		{
			sb.append(",");
		}

		if ((ca.getNicknames() != null) && (ca.getNicknames().size() > 0))
		{
			sb.append("\"nicknames\":[");

			for (int i = 0; i < (ca.getNicknames().size() - 1); i++)
			{
				sb.append("\"" + ca.getNicknames().get(i) + "\",");
			}

			sb.append("\"" + ca.getNicknames().get(ca.getNicknames().size() - 1) + "\"]");
		}

		// When both lists are absent, the trailing comma after uid is the last character. Dropping
		// it gives {"did":"...","uid":"7"} instead of a dangling comma.
		if (sb.charAt(sb.length() - 1) == ',')
		{
			sb.setLength(sb.length() - 1);
		}

		sb.append("}");

		return sb.toString();
	}

	private static String escapeJson(String s)
	{
		StringBuilder sb = new StringBuilder();

		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);

			if ((c == '"') || (c == '\\'))
			{
				sb.append('\\').append(c);
			}
			else if (c < 0x20)
			{
				sb.append(String.format("\\u%04x", (int) c));
			}
			else
			{
				sb.append(c);
			}
		}

		return sb.toString();
	}
}
