package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;

import java.util.List;

/**
 * <h3>Usage Notes</h3>
 * 	- Class storing the response from the stats web service call
 *	- Includes a List of StatKeyValuePair objects used to store each of the returned values
 */
public class UserStatsResponse extends GenericResponse {
	
	/**
	 * Null until set. Each entry's key picks its display name and unit in StatKeyValuePair.
	 */
	@MappedField
	private List<StatKeyValuePair> stats;

	/**
	 * @return the stats
	 */
	public List<StatKeyValuePair> getStats() {
		return stats;
	}

	/**
	 * @param stats the stats to set
	 */
	public void setStats(List<StatKeyValuePair> stats) {
		this.stats = stats;
	}
	
}
