package com.Models;

/**
 * One job, from and to as typed. ExperienceFragment stores a list of these as "~"-joined JSON.
 */
public class ExperienceModel {

	private String organization;
	private String designation;
	private String from;
	private String to;

	public ExperienceModel(String organization, String designation, String from, String to) {
		this.organization = organization;
		this.designation = designation;
		this.from = from;
		this.to = to;
	}

	public String getOrganization() {
		return organization;
	}

	public String getDesignation() {
		return designation;
	}

	public String getFrom() {
		return from;
	}

	public String getTo() {
		return to;
	}
}
