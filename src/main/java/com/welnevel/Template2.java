/*
 * Renders each Resume section as a compact HTML fragment built in a StringBuffer, with every user
 * value passed through TextUtils.htmlEncode first. Education uses h2 headings with labelled Degree
 * and Year lines, skills become plain paragraphs, and hobbies become dd items. The methods read
 * the resume independently and may be called in any order.
 */
package com.welnevel;

import android.text.TextUtils;

import com.Models.Resume;

public class Template2{

	/**
	 * Scratch fields overwritten on each loop pass by whichever section method runs.
	 */
	private String entryName = "";
	private String entryDetail = "";
	private String entryDate = "";
	private String entryEndDate = "";
	private Resume resume;

	public Template2(Resume details) {
		this.resume = details;
	}

	public String objective() {
		String objective = "<p> "+TextUtils.htmlEncode(resume.getObjective())+"</p>" ;

		return objective;
	}


	public String education() {

		StringBuffer sb = new StringBuffer();
		// An empty academics array skips the loop, so the result is an empty string.
		for (int i = 0; i < resume.getAcademics().length; i++) {
			entryName = TextUtils.htmlEncode(resume.getAcademics()[i].getInstitute());
			entryDetail = TextUtils.htmlEncode(resume.getAcademics()[i].getDegree());
			entryDate = TextUtils.htmlEncode(resume.getAcademics()[i].getYear());


			// The institute heading comes first, then the labelled degree and year in one
			// paragraph.
			sb.append("<h2>"+entryName+"</h2>\n" +
					"<p><strong>Degree:</strong> "+entryDetail +"<br />\n" +
					"<strong>Year:</strong> "+entryDate+"</p>" );
		}


		String educationString = sb.toString();

		if (resume.getAcademics().length == 0) {
			return educationString;
		}

		return educationString;
	}

	public String skills() {

		StringBuffer sb = new StringBuffer();

		// A missing skills object yields "" here and in hobbies().
		if (resume.getSkills() == null) {
			return "";
		}
		for (int j = 0; j < resume.getSkills().getSkillList().size(); j++) {
			entryName = TextUtils.htmlEncode(resume.getSkills().getSkillList().get(j));

			sb.append("<p>"+entryName+"</p>" );
		}
		String skillsString = sb.toString();
		return skillsString;
	}



	public String experience() {

		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < resume.getExperience().length; i++) {
			entryName = TextUtils.htmlEncode(resume.getExperience()[i].getOrganization());
			entryDetail = TextUtils.htmlEncode(resume.getExperience()[i].getDesignation());
			entryDate = TextUtils.htmlEncode(resume.getExperience()[i].getFrom());
			entryEndDate = TextUtils.htmlEncode(resume.getExperience()[i].getTo());

			// The designation heads each entry, and the span holds the organisation and dates, so
			// organisation "X" from "2018" to "2020" reads "X- 2018-2020".
			sb.append(" <h2>"+entryDetail+"\n" +
					"<span>"+entryName+"- "+entryDate+"-"+entryEndDate+"</span></h2> </br>" );

		}
		String experienceString = sb.toString();

		if (resume.getExperience().length == 0) {
			return experienceString;
		}

		return experienceString;
	}



	public String hobbies() {

		StringBuffer sb = new StringBuffer();

		if (resume.getSkills() == null) {
			return "";
		}
		for (int j = 0; j < resume.getSkills().getHobbyList().size(); j++) {
			// Each hobby becomes one dd element, and the result holds no enclosing list element.
			sb.append(" <dd>"+TextUtils.htmlEncode(resume.getSkills().getHobbyList().get(j))+"</dd>" );
		}
		String hobbiesString = sb.toString();
		return hobbiesString;
	}


}
