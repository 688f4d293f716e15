package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

/**
 *	<h3>Usage Notes</h3>
 *	<ul>
 *	<li>A mapping bean class to map Java fields to JSON field names</li>
 *	<li>Extends <b>{@link GenericUserRequest}</b> and adds pushtoken</li>
 *	<li><b>POJO Map:</b>
 *	  <ul>
 *	  	<li>pushtoken - the push token for this device</li>
 *	  </ul>
 *	</li>
 *
 */
public class UpdatePushTokenRequest extends GenericUserRequest {
	
	@MappedField
	private String pushtoken;
	
	/**
	 * Takes no arguments. The token is set afterwards through setPushtoken, and stays null until
	 * then.
	 */
	public UpdatePushTokenRequest() {
		
	}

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
