/*
 * Builds one HTML page from a Resume and hands it to a WebView. onCreate decodes the two extras
 * and calls page. page asks templateParts for the five template-specific pieces, builds the shared
 * pieces itself, reads the template asset through readAsset and fills each mark with
 * String.replace. Every value written here passes through html before it enters the page, so typed
 * markup shows as text; the pieces from TemplateN are inserted as they come.
 */
package com;

import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.webkit.WebView;

import com.Models.BasicInfoModel;
import com.Models.ProjectsModel;
import com.Models.ReferenceModel;
import com.Models.Resume;
import com.google.gson.Gson;
import com.welnevel.Template1;
import com.welnevel.Template10;
import com.welnevel.Template2;
import com.welnevel.Template3;
import com.welnevel.Template4;
import com.welnevel.Template5;
import com.welnevel.Template6;
import com.welnevel.Template7;
import com.welnevel.Template8;
import com.welnevel.Template9;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

/**
 * Shows a resume in a WebView. Extras, set by GenerateFragment: "resume", the Resume as Gson JSON,
 * and "template", "1" to "10". The page is assets/templates/templateN.html with each {{part}}
 * mark replaced: objective, education, experience, skills and hobbies come from TemplateN; basic
 * info, photo, projects and references are written here the same way for every template.
 */
public class ShowResumeActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_resume);

        Resume resume = new Gson().fromJson(getIntent().getStringExtra("resume"), Resume.class);
        String template = getIntent().getStringExtra("template");
        WebView webView = findViewById(R.id.resume_web_view);
        // The photo is a file on the device.
        webView.getSettings().setAllowFileAccess(true);
        // The base URL makes relative links inside the template resolve under the assets'
        // templates folder; the page itself is the string built by page, not a loaded URL.
        webView.loadDataWithBaseURL("file:///android_asset/templates/", page(resume, template),
                "text/html", "UTF-8", null);
    }

    private String page(Resume resume, String template) {
        // Parsed first, so a template extra that is not a number throws NumberFormatException, and
        // a number outside 1 to 10 throws IllegalArgumentException from templateParts, both before
        // any asset is read.
        String[] parts = templateParts(resume, Integer.parseInt(template));
        BasicInfoModel info = resume.getBasicInfo();

        // PhotoFragment keeps the picked image's path in the default preferences under the name.
        String photoPath = PreferenceManager.getDefaultSharedPreferences(this).getString(info.getName(), "");
        String photo = photoPath.equals("") ? ""
                : "<img class=\"photo\" src=\"" + Uri.fromFile(new File(photoPath)) + "\" />";

        // Each project becomes a div.content block: title in h3, role in italics, then a line
        // break and the description. An empty project list leaves the builder empty, so the
        // {{projects}} mark is simply removed.
        StringBuilder projects = new StringBuilder();
        for (ProjectsModel project : resume.getProject()) {
            projects.append("<div class=\"content\">\n<h3>").append(html(project.getTitle()))
                    .append("</h3>\n<p><em>").append(html(project.getRole()))
                    .append("</em><br />\n").append(html(project.getDescription())).append("</p>\n</div>");
        }
        // Each referee block puts designation and organization on one line joined by a comma, and
        // email and number on the next joined by " | ".
        StringBuilder references = new StringBuilder();
        for (ReferenceModel reference : resume.getReference()) {
            references.append("<div class=\"content\">\n<h3>").append(html(reference.getName()))
                    .append("</h3>\n<p>").append(html(reference.getDesignation()))
                    .append(", ").append(html(reference.getOrganization()))
                    .append("<br />\n").append(html(reference.getEmail()))
                    .append(" | ").append(html(reference.getNumber())).append("</p>\n</div>");
        }

        // String.replace swaps every occurrence literally, not as a regex, so a typed $ or
        // backslash needs no escaping, and a mark the template lacks is just skipped. The parts
        // indices follow the array order templateParts returns: 0 objective through 4 hobbies.
        return readAsset("templates/template" + template + ".html")
                .replace("{{photo}}", photo)
                .replace("{{name}}", html(info.getName()))
                .replace("{{cvtitle}}", html(info.getCvtitle()))
                .replace("{{address}}", html(info.getAddress()))
                .replace("{{email}}", html(info.getEmail()))
                .replace("{{number}}", html(info.getNumber()))
                .replace("{{objective}}", parts[0])
                .replace("{{education}}", parts[1])
                .replace("{{experience}}", parts[2])
                .replace("{{skills}}", parts[3])
                .replace("{{hobbies}}", parts[4])
                .replace("{{projects}}", projects)
                .replace("{{references}}", references);
    }

    /**
     * The objective, education, experience, skills and hobbies pieces of the chosen template.
     */
    private static String[] templateParts(Resume resume, int number) {
        // Each TemplateN is a separate type with the same five methods, hence one case per number;
        // the array order in every case must match the parts indices used in page.
        switch (number) {
            case 1: { Template1 t = new Template1(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 2: { Template2 t = new Template2(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 3: { Template3 t = new Template3(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 4: { Template4 t = new Template4(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 5: { Template5 t = new Template5(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 6: { Template6 t = new Template6(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 7: { Template7 t = new Template7(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 8: { Template8 t = new Template8(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 9: { Template9 t = new Template9(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            case 10: { Template10 t = new Template10(resume);
                return new String[]{t.objective(), t.education(), t.experience(), t.skills(), t.hobbies()}; }
            default:
                throw new IllegalArgumentException("No template " + number);
        }
    }

    /**
     * Escapes HTML special characters such as < and &, so typed "<u>" reaches the page as
     * "&lt;u&gt;" and shows as text.
     */
    private static String html(String text) {
        return TextUtils.htmlEncode(text);
    }

    private String readAsset(String name) {
        try (Scanner scanner = new Scanner(getAssets().open(name), "UTF-8")) {
            // The \A delimiter matches only at the start of input, so the first token is the whole
            // asset. A missing asset surfaces as a RuntimeException wrapping the IOException and
            // stops onCreate.
            return scanner.useDelimiter("\\A").next();
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }
}
