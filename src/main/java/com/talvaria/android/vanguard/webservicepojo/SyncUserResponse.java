/*
 * Extends the stats response with a mapped full user-details object.
 */
package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

public class SyncUserResponse extends UserStatsResponse {

	@MappedField
	private UserDetailsFull user;

	public UserDetailsFull getUser() {
		return user;
	}

	public void setUser(UserDetailsFull user) {
		this.user = user;
	}
	
}
