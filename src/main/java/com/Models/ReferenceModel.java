/*
 * Holds one referee's five text fields, all set once by the constructor and read through getters;
 * with no setters, changing a stored referee means building a new instance. ShowResumeActivity
 * prints them as name, then designation and organization, then email and number.
 */
package com.Models;

/**
 * One referee. ReferenceFragment stores a list of these as "~"-joined JSON.
 */
public class ReferenceModel {

	private String name;
	private String organization;
	private String designation;
	private String email;
	private String number;

	public ReferenceModel(String name, String organization, String designation, String email, String number) {
		this.name = name;
		this.organization = organization;
		this.designation = designation;
		this.email = email;
		this.number = number;
	}

	public String getName() {
		return name;
	}

	public String getOrganization() {
		return organization;
	}

	public String getDesignation() {
		return designation;
	}

	public String getEmail() {
		return email;
	}

	public String getNumber() {
		return number;
	}
}
