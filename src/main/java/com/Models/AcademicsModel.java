package com.Models;

/**
 * One academic entry. AcademicsFragment stores a list of these as "~"-joined JSON.
 */
public class AcademicsModel {

	private String degree;
	private String institute;
	private String year;

	public AcademicsModel(String degree, String institute, String year) {
		this.degree = degree;
		this.institute = institute;
		this.year = year;
	}

	public String getDegree() {
		return degree;
	}

	public String getInstitute() {
		return institute;
	}

	public String getYear() {
		return year;
	}
}
