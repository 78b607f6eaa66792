package com.Models;

import java.util.Arrays;

/**
 * Plain holder for one resume. Arrays and parts are stored and returned as passed, so changes made
 * through a caller's reference show up here.
 */
public class Resume {

	/*
	 * Resume is aggregation of BasicInfo, Academics, Experience, Projects,
	 * References, Skills, Hobbies and an objective.
	 */
	private BasicInfoModel basicInfo;
	/**
	 * The templates read the lengths of academics and experience without a null check, so these
	 * two need a non-null array, possibly empty, before rendering.
	 */
	private AcademicsModel[] academics;
	private ExperienceModel[] experience;
	private ProjectsModel[] project;
	private ReferenceModel[] reference;
	private SkillHobbyModel skills;

	private String objective;

	/*
	 * default constructor
	 */
	public Resume() {
	}

	/**
	 * Builds a resume from all of its parts.
	 */
	public Resume(BasicInfoModel basicInfo, AcademicsModel[] academics,
			ExperienceModel[] experience, ProjectsModel[] project,
			ReferenceModel[] reference, SkillHobbyModel skills, String objective) {
		// Only calls Object's constructor. The parts are taken as given, with no checks.
		super();

		this.basicInfo = basicInfo;
		this.academics = academics;
		this.experience = experience;
		this.project = project;
		this.reference = reference;
		this.skills = skills;
		this.objective = objective;
	}


	/**
	 * Returns resume's bascic info
	 */
	public BasicInfoModel getBasicInfo() {
		return basicInfo;
	}

	/**
	 * Sets resume's basicInfo
	 */
	public void setBasicInfo(BasicInfoModel basicInfo) {
		this.basicInfo = basicInfo;
	}

	/**
	 * Returns resume's academics
	 */
	public AcademicsModel[] getAcademics() {
		return academics;
	}

	/**
	 * Sets resume's academics
	 */
	public void setAcademics(AcademicsModel[] academics) {
		this.academics = academics;
	}

	/**
	 * Returns resume's experience
	 */
	public ExperienceModel[] getExperience() {
		return experience;
	}

	/**
	 * Sets resume's experience
	 */
	public void setExperience(ExperienceModel[] experience) {
		this.experience = experience;
	}

	/**
	 * Returns resume's projects
	 */
	public ProjectsModel[] getProject() {
		return project;
	}

	/**
	 * Sets resume's projects
	 */
	public void setProject(ProjectsModel[] project) {
		this.project = project;
	}

	/**
	 * Returns resume's reference
	 */
	public ReferenceModel[] getReference() {
		return reference;
	}

	/**
	 * Sets resume's reference
	 */
	public void setReference(ReferenceModel[] reference) {
		this.reference = reference;
	}

	/**
	 * Returns resume's skills and hobbies
	 */
	public SkillHobbyModel getSkills() {
		return skills;
	}

	/**
	 * Sets resume's skills and hobbies
	 */
	public void setSkills(SkillHobbyModel skills) {
		this.skills = skills;
	}

	/**
	 * Returns resume's objective
	 */
	public String getObjective() {
		return objective;
	}

	/**
	 * Sets resume's objective string
	 */
	public void setObjective(String objective) {
		this.objective = objective;
	}


	/*
	 * convert resume to string
	 */
	@Override
	public String toString() {
		// Arrays.toString prints each element's own toString. A null array or field prints as
		// "null".
		return "Resume{" +
				"basicInfo=" + basicInfo +
				", academics=" + Arrays.toString(academics) +
				", experience=" + Arrays.toString(experience) +
				", project=" + Arrays.toString(project) +
				", reference=" + Arrays.toString(reference) +
				", skills=" + skills +
				", objective='" + objective + '\'' +
				'}';
	}
}
