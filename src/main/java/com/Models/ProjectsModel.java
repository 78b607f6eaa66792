package com.Models;

/**
 * One project. ProjectsFragment stores a list of these as "~"-joined JSON.
 */
public class ProjectsModel {

	private String title;
	private String description;
	private String role;

	public ProjectsModel(String title, String description, String role) {
		this.title = title;
		this.description = description;
		this.role = role;
	}

	public String getTitle() {
		return title;
	}

	public String getDescription() {
		return description;
	}

	public String getRole() {
		return role;
	}
}
