package com.Models;

import java.util.List;

/**
 * The skills and hobbies of one resume, stored by SkillHobbyFragment as one JSON object.
 */
public class SkillHobbyModel {

	private List<String> skillList;
	private List<String> hobbyList;

	public SkillHobbyModel(List<String> skillList, List<String> hobbyList) {
		this.skillList = skillList;
		this.hobbyList = hobbyList;
	}

	public List<String> getSkillList() {
		return skillList;
	}

	public List<String> getHobbyList() {
		return hobbyList;
	}
}
