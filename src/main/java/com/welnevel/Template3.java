/*
 * Renders Resume sections as HTML fragments padded with br tags for vertical spacing, each built
 * entry by entry in a StringBuffer. User text always goes through TextUtils.htmlEncode before
 * insertion. Education uses h4 and h5 headings, jobs sit in job divs, and skills are bare li
 * items. The methods are independent and may be called in any order.
 */
package com.welnevel;

import android.text.TextUtils;

import com.Models.Resume;

public class Template3{

	/**
	 * Scratch fields overwritten on each loop pass by whichever section method runs.
	 */
	private String entryName = "";
	private String entryDetail = "";
	private String entryDate = "";
	private String entryEndDate = "";
	private Resume resume;

	public Template3(Resume details) {
		this.resume = details;
	}

	public String objective() {
		// The objective paragraph is preceded by one br and followed by two.
		String objective = " <br>  <p> "+TextUtils.htmlEncode(resume.getObjective())+"</p> <br>  <br>" ;

		return objective;
	}



	public String education() {

		StringBuffer sb = new StringBuffer();
		// With no academics nothing is appended, and an empty string is returned.
		for (int i = 0; i < resume.getAcademics().length; i++) {
			entryName = TextUtils.htmlEncode(resume.getAcademics()[i].getInstitute());
			entryDetail = TextUtils.htmlEncode(resume.getAcademics()[i].getDegree());
			entryDate = TextUtils.htmlEncode(resume.getAcademics()[i].getYear());


			// Degree and year share one h5, with the year in bold directly after the degree text.
			sb.append("<br> <h4>"+entryName+"</h4>\n" +

					"<h5>"+entryDetail +"<strong>"+entryDate+"</strong> </h5> <br>  <br>" );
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

			// Skills are li items with no enclosing list tag, each set between br tags.
			sb.append("   <br><li>"+entryName+"</li> <br>  <br>" );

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
			// Each job div lists the designation, the organisation, then dates such as "2018-2020"
			// joined by a bare dash.
			sb.append(" <br> <div class=\"job\"><h4>"+entryDetail+"</h4>\n" +
					"<p>"+entryName+"</p>\n" +
					"<p>"+entryDate+"-"+entryEndDate+"</p></div>  <br>  " );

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

			sb.append("<br> <ul class=\"skills\">\n" +
					"\t\t\t <div id=\"hobbies\">\n" +
					"              <li>"+TextUtils.htmlEncode(resume.getSkills().getHobbyList().get(j))+"</li>\n" +
					"\t\t\t   </div>\n" +
					"           </ul>   <br>" );

		}
		String hobbiesString = sb.toString();
		return hobbiesString;
	}


}
