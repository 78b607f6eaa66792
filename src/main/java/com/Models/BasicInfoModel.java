package com.Models;

/**
 * Contact details at the head of a resume. Stored by BasicInfoFragment as one JSON object.
 */
public class BasicInfoModel {

	private String name;
	private String address;
	private String email;
	private String number;
	private String cvtitle;

	public BasicInfoModel(String name, String address, String email, String number, String cvtitle) {
		this.name = name;
		this.address = address;
		this.email = email;
		this.number = number;
		this.cvtitle = cvtitle;
	}

	public String getName() {
		return name;
	}

	public String getAddress() {
		return address;
	}

	public String getEmail() {
		return email;
	}

	public String getNumber() {
		return number;
	}

	public String getCvtitle() {
		return cvtitle;
	}
}
