/*
 * Builds HTML fragments from the Resume passed to the constructor, one method per section, each
 * returning its markup as a String. Entries are encoded with TextUtils.htmlEncode and appended to
 * a StringBuffer, so text like "a<b" shows literally. The methods are independent and may be
 * called in any order.
 */
package com.welnevel;

import android.text.TextUtils;

import com.Models.Resume;

public class Template5{

	/**
	 * Scratch fields shared by the section methods; each loop pass overwrites them.
	 */
	private String entryName = "";
	private String entryDetail = "";
	private String entryDate = "";
	private String entryEndDate = "";
	private Resume resume;

	public Template5(Resume details) {
		this.resume = details;
	}

	public String objective() {
		// Escapes the objective, so "C & Java" becomes "C &amp; Java", and wraps it in one
		// paragraph.
		String objective = "<p> "+TextUtils.htmlEncode(resume.getObjective())+"</p>" ;

		return objective;
	}



	public String education() {

		StringBuffer sb = new StringBuffer();
		// With an empty academics array nothing is appended, and an empty string is returned.
		if(resume.getAcademics().length!=0)
		{
			for (int i = 0; i < resume.getAcademics().length; i++) {
				entryName = TextUtils.htmlEncode(resume.getAcademics()[i].getInstitute());
				entryDetail = TextUtils.htmlEncode(resume.getAcademics()[i].getDegree());
				entryDate = TextUtils.htmlEncode(resume.getAcademics()[i].getYear());


				// Each entry is a content div with the year as h3, then the institute, a line
				// break and the degree in italics.
				sb.append(" <div class=\"content\">\n" +
						"<h3>"+entryDate+"</h3>\n" +
						"<p>"+entryName+"<br />\n" +
						" <em>"+entryDetail+"</em></p>\n" +
						"</div>" );
			}
		}


		String educationString = sb.toString();

		if (resume.getAcademics().length == 0) {
			return educationString;
		}

		return educationString;
	}

	public String skills() {

		StringBuffer sb = new StringBuffer();

		// A missing skills object yields "". Each skill gets its own <ul>.
		if (resume.getSkills() == null) {
			return "";
		}
		for (int j = 0; j < resume.getSkills().getSkillList().size(); j++) {
			entryName = TextUtils.htmlEncode(resume.getSkills().getSkillList().get(j));

			sb.append("<ul class=\"skills\">\n" +
					"              <li>"+entryName+"</li>\n" +
					"           </ul>" );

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
			// A job with from "2018" and to "2020" gets the heading "2018 - 2020", followed by the
			// organisation and the designation in italics.
			sb.append("<div class=\"content\">\n" +
					" <h3>"+entryDate+" - "+entryEndDate+"</h3>\n" +
					" <p>"+entryName+" <br />\n" +
					"              <em>"+entryDetail+"</em></p>\n" +
					"          </div>" );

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

			// Each hobby gets its own ul and hobbies div and reuses the skills list class.
			sb.append(" <ul class=\"skills\">\n" +
					"\t\t\t <div id=\"hobbies\">\n" +
					"              <li>"+TextUtils.htmlEncode(resume.getSkills().getHobbyList().get(j))+"</li>\n" +
					"\t\t\t   </div>\n" +
					"           </ul>" );

		}
		String hobbiesString = sb.toString();
		return hobbiesString;
	}
}
