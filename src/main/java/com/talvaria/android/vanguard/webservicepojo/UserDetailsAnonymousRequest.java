package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 * Request carrying a push token in addition to the fields of {@link GenericRequest}.
 *
 */
public class UserDetailsAnonymousRequest extends GenericRequest {

	/**
	 * Same pushtoken field as UpdatePushTokenRequest, but this class extends GenericRequest
	 * instead of GenericUserRequest.
	 */
	@MappedField
	private String pushtoken;

	/**
	 * @return the pushtoken
	 */
	public String getPushtoken() {
		return pushtoken;
	}

	/**
	 * @param pushtoken the pushtoken to set
	 */
	public void setPushtoken(String pushtoken) {
		this.pushtoken = pushtoken;
	}
}
