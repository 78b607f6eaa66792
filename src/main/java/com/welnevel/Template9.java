/*
 * Turns a Resume, held from construction, into HTML snippets for one page layout. Each public
 * method renders one section (objective, academics, skills, experience or hobbies) and escapes
 * every value before inserting it. No call depends on another, because the shared fields are only
 * used inside a single loop pass.
 */
package com.welnevel;

import com.Models.Resume;

public class Template9 {
	

	/**
	 * Per-iteration scratch values shared by the section methods; they carry no meaning once a
	 * method returns.
	 */
	private String organizationName = "";
	private String designation = "";
	private String startYear = "";
	private String endYear = "";


	private Resume resume;

	public Template9(Resume resume) {
	
		this.resume = resume;
	}
	
	/**
	 * Escapes the five characters that are special in HTML text and quoted attributes, so each
	 * value shows as literal text; "a<b & 'c'" becomes "a&lt;b &amp; &#39;c&#39;".
	 */
	private static String escapeHtml(Object value) {
		// A null value is rendered as the literal text "null" by String.valueOf rather than
		// causing an exception.
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}
	
	
	public String objective(){
	
		return  "<p> " + escapeHtml(resume.getObjective()) + "</p>";
		
		
	}
	
	public String education(){
	
		StringBuffer edu = new StringBuffer();
		if(resume.getAcademics().length != 0){
		for(int i = 0 ; i < resume.getAcademics().length ; i++){
					
				organizationName = resume.getAcademics()[i].getInstitute();
				designation = resume.getAcademics()[i].getDegree();
				startYear = resume.getAcademics()[i].getYear();
			
				
				// Each academic record becomes a content div: year as the h3, institute then the
				// italic degree in the paragraph.
				edu.append(" <div class=\"content\">\n<h3>" + escapeHtml(startYear) + "</h3>\n<p>" + escapeHtml(organizationName) + "<br />\n <em>"+ escapeHtml(designation) +"</em></p>\n</div>");
				
			
		}
		}
		String re =  edu.toString();
		if(resume.getAcademics().length==0)
		return re;
		return re;
	}
	
	public String skills(){
	
		StringBuffer skillss = new StringBuffer();

		if(resume.getSkills() == null)
		return "";

		
		for(int i = 0 ; i < resume.getSkills().getSkillList().size() ; i++){
					
				organizationName = resume.getSkills().getSkillList().get(i);
				
				// Wraps every skill in a separate one-item ul, so the output has as many lists as
				// skills.
				skillss.append("<ul class=\"skills\">\n              <li>" +  escapeHtml(organizationName) + "</li>\n           </ul>"); 
				
		
		}
		 
		return skillss.toString();
	
	}	
	
	
	
	
	public String experience(){
		StringBuffer exp = new StringBuffer();

		for(int i = 0 ; i < resume.getExperience().length ; i++){
					
				organizationName = resume.getExperience()[i].getOrganization();
				designation = resume.getExperience()[i].getDesignation();
				startYear = resume.getExperience()[i].getFrom();
				endYear = resume.getExperience()[i].getTo();
			
				// Dates appear as "from - to" in the heading, so "2018" and "2020" render as "2018
				// - 2020".
				exp.append("<div class=\"content\">\n <h3>"+ escapeHtml(startYear) + " - " + escapeHtml(endYear) +"</h3>\n <p>" + escapeHtml(organizationName) + " <br />\n              <em>" + escapeHtml(designation) + "</em></p>\n          </div>");
				
			
		}
		String rr = exp.toString();
		if(resume.getExperience().length==0)
		return rr;
		return rr;
	}
	
	public String hobbies(){
	
		StringBuffer hobbiess = new StringBuffer();
		// Hobbies are read from the skills object too, so when it is null this returns "" just as
		// skills() does.
		if(resume.getSkills() == null)
		return "";

		
		for(int i = 0 ; i < resume.getSkills().getHobbyList().size() ; i++){
					
				hobbiess.append(" <ul class=\"skills\">\n\t\t\t <div id=\"hobbies\">\n              <li>" + escapeHtml(resume.getSkills().getHobbyList().get(i)) + "</li>\n\t\t\t   </div>\n           </ul>"); 
				
		
		}
		 
		return hobbiess.toString();
	
	}	
	
	
	
}
