package com.talvaria.android.vanguard.webservicepojo;

import mapping.MappedField;
import mapping.FieldName;

/**
 * A bean class used to map JSON data to Java object fields
 *	<b>POJO Map:</b>
 *	  <ul>
 *	  	<li>Version - contains the latest version string</li>
 *	  	<li>DirectLink - contains a direct link</li>
 *	  	<li>Link - contains a link</li>
 *	  	<li>Warning - contains any warnings</li>
 *	  </ul>
 *
 */
public class VersionCheckResponse {

	/**
	 * FieldName supplies the capitalised JSON keys, which differ from the Java field names. Keep
	 * these annotations if a field is renamed.
	 */
	@MappedField
	@FieldName( name = "Version" )
	private String version;
	
	@MappedField
	@FieldName( name = "DirectLink" )
	private String directLink;
	
	@MappedField
	@FieldName( name = "Link" )
	private String link;
	
	@MappedField
	@FieldName( name = "Warning" )
	private String warning;
	
	/**
	 * This class does not extend GenericResponse, unlike the other responses in this package.
	 */
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	
	/**
	 * @return the directLink
	 */
	public String getDirectLink() {
		return directLink;
	}
	
	/**
	 * @param directLink the directLink to set
	 */
	public void setDirectLink(String directLink) {
		this.directLink = directLink;
	}
	
	public String getLink() {
		return link;
	}
	
	public void setLink(String link) {
		this.link = link;
	}
	
	/**
	 * @return the warning
	 */
	public String getWarning() {
		return warning;
	}
	
	/**
	 * @param warning the warning to set
	 */
	public void setWarning(String warning) {
		this.warning = warning;
	}
	
}
