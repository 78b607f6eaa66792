/*
 * Shows a list of ten resume templates. When one is tapped, it gathers every saved resume section
 * for the current profile into a Resume, turns it into JSON with Gson, and opens
 * ShowResumeActivity with that JSON and the chosen template number. Each section is kept in its
 * own SharedPreferences file, named by the profile string followed by a section resource string,
 * under a section key. getAllData reads all seven sections and fills in only the ones present,
 * using the convert helpers to split the four multi-entry sections. The click handler then reads
 * the same seven values again and stops with a toast naming the first missing one, so the activity
 * opens only when all seven are present.
 */
package com.Zalnevan;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.Models.AcademicsModel;
import com.Models.BasicInfoModel;
import com.Models.ExperienceModel;
import com.Models.ProjectsModel;
import com.Models.ReferenceModel;
import com.Models.Resume;
import com.Models.SkillHobbyModel;
import com.R;
import com.ShowResumeActivity;
import com.google.gson.Gson;

@SuppressLint("ValidFragment")
public class GenerateFragment extends Fragment{
    /**
     * These are display labels only. The tapped row's position, not its label, decides the
     * template that is passed on.
     */
    private String[] templates = {"Template 1", "Template 2", "Template 3", "Template 4", "Template 5", "Template 6", "Template 7",
            "Template 8", "Template 9", "Template 10"};
    private ListView templateList;
    private Gson gson;
    /**
     * Joins the JSON entries stored in each multi-entry section. The split pattern in each convert
     * helper is built from this value.
     */
    private final String separator = "~";
    private Context ctx;
    /**
     * Prefix put in front of every preferences file name, so the sections of different profiles
     * are kept apart.
     */
    private final String profile ;
    public GenerateFragment(Context ctx ,String pth) {
        this.ctx = ctx;
        this.profile = pth;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated with no parent, so no layout params from the container are applied to the root
        // view.
        View view =inflater.inflate(R.layout.fragment_generate,null);
        gson = new Gson();
        templateList = view.findViewById(R.id.templates_list);
        // Uses the platform's one-line list item layout, so each row shows one label from
        // templates.
        ArrayAdapter adapter = new ArrayAdapter(getContext(),android.R.layout.simple_list_item_1,templates);
        templateList.setAdapter(adapter);
        templateList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // The Resume is built before the checks below, but its JSON is only passed on when
                // every section is present.
                String s = gson.toJson(getAllData());
                Log.i("resume_abc", s);
                Resources resources = getContext().getResources();
                Context context = getContext();
                // Uses the same file-name and key scheme as getAllData. A section stored as an
                // empty string is not null and passes its check below.
                String basic_info= context.getSharedPreferences(profile + resources.getString(R.string.basic_info_pref),
                        Context.MODE_PRIVATE).getString(resources.getString(R.string.key_basic_info),null);

                String academics= context.getSharedPreferences(profile + resources.getString(R.string.academics_pref),
                        Context.MODE_PRIVATE).getString(resources.getString(R.string.key_academics),null);
                String experience= context.getSharedPreferences(profile + resources.getString(R.string.experience_pref),
                        Context.MODE_PRIVATE).getString(resources.getString(R.string.key_experience),null);
                String project= context.getSharedPreferences(profile + resources.getString(R.string.projects_pref),
                        Context.MODE_PRIVATE).getString(resources.getString(R.string.key_project),null);
                String reference= context.getSharedPreferences(profile + resources.getString(R.string.reference_pref),
                        Context.MODE_PRIVATE).getString(resources.getString(R.string.key_reference),null);
                String skill= context.getSharedPreferences(profile + resources.getString(R.string.skill_hobby_pref),
                        Context.MODE_PRIVATE).getString(resources.getString(R.string.key_skill),null);
                String objective= context.getSharedPreferences(profile + resources.getString(R.string.objective_pref),
                        Context.MODE_PRIVATE).getString(resources.getString(R.string.key_objective),null);
                // Sections are checked in a fixed order, so each tap reports only the first
                // missing one. For example, with both academics and skill missing, only "academics
                // empty" is shown.
                if(basic_info==null){
                    Toast.makeText(getActivity(), "basic_info empty", Toast.LENGTH_SHORT).show();
                    Log.i("resume_abc", String.valueOf(basic_info));
                }
                else if(academics==null){
                    Toast.makeText(getActivity(), "academics empty", Toast.LENGTH_SHORT).show();
                }
                else if(experience==null){
                    Toast.makeText(getActivity(), "experience empty", Toast.LENGTH_SHORT).show();
                }
                else if(project==null){
                    Toast.makeText(getActivity(), "project empty", Toast.LENGTH_SHORT).show();
                }
                else if(reference==null){
                    Toast.makeText(getActivity(), "reference empty", Toast.LENGTH_SHORT).show();
                }
                else if(skill==null){
                    Toast.makeText(getActivity(), "skill empty", Toast.LENGTH_SHORT).show();
                }
                else if(objective==null){
                    Toast.makeText(getActivity(), "objective empty", Toast.LENGTH_SHORT).show();
                }
                else{
                    // Reached only when all seven stored values are non-null.
                    Intent intent = new Intent(getContext(), ShowResumeActivity.class);
                    intent.putExtra("resume",s);
                    // Sends the template as a string one greater than the row position: tapping
                    // "Template 3" at position 2 sends "3".
                    intent.putExtra("template",""+(i+1));
                    startActivity(intent);
                }
            }

        });

        return view;
    }

    /**
     * A section that was never saved is left unset on the Resume rather than given an empty value.
     * Basic info and skills are read as single JSON objects, the objective as plain text, and the
     * other four sections as "~"-joined lists.
     */
    private Resume getAllData(){
        Resume resume = new Resume();
        Resources resources = getContext().getResources();
        Context context = getContext();
        String info = context.getSharedPreferences(profile + resources.getString(R.string.basic_info_pref),
                Context.MODE_PRIVATE).getString(resources.getString(R.string.key_basic_info), null);
        if (info != null) {
            // Needs gson, which onCreateView creates before any click can reach here.
            BasicInfoModel model = gson.fromJson(info, BasicInfoModel.class);
            resume.setBasicInfo(model);
        }
        //it is multiple value
        String academics= context.getSharedPreferences(profile + resources.getString(R.string.academics_pref),
                Context.MODE_PRIVATE).getString(resources.getString(R.string.key_academics),null);
        if(academics!=null){
            // Entries in the returned array keep the order in which they were stored.
            AcademicsModel[] allAcademics = convertToAcademicsArray(academics);
            resume.setAcademics(allAcademics);
        }

        //it is multiple value
        String experience= context.getSharedPreferences(profile + resources.getString(R.string.experience_pref),
                Context.MODE_PRIVATE).getString(resources.getString(R.string.key_experience),null);
        if(experience!=null){
            ExperienceModel[] modelArray = convertToExperienceArray(experience);
            resume.setExperience(modelArray);
        }

        //it is multiple value
        String project= context.getSharedPreferences(profile + resources.getString(R.string.projects_pref),
                Context.MODE_PRIVATE).getString(resources.getString(R.string.key_project),null);

        if(project!=null){
            ProjectsModel[] projectsModelArray = convertToProjectArray(project);
            resume.setProject(projectsModelArray);
        }

        //it is multiple value
        String reference= context.getSharedPreferences(profile + resources.getString(R.string.reference_pref),
                Context.MODE_PRIVATE).getString(resources.getString(R.string.key_reference),null);

        if(reference!=null){
            ReferenceModel[] modelArray = convertToReferenceArray(reference);
            resume.setReference(modelArray);
        }

        String skill= context.getSharedPreferences(profile + resources.getString(R.string.skill_hobby_pref),
                Context.MODE_PRIVATE).getString(resources.getString(R.string.key_skill),null);

        if(skill!=null){
            // Skills and hobbies are one JSON object, not a joined list, so they are parsed
            // directly.
            SkillHobbyModel skillHobbyModel = gson.fromJson(skill,SkillHobbyModel.class);
            resume.setSkills(skillHobbyModel);
        }

        String objective= context.getSharedPreferences(profile + resources.getString(R.string.objective_pref),
                Context.MODE_PRIVATE).getString(resources.getString(R.string.key_objective),null);
        // The objective is stored as raw text rather than JSON, so it is set unchanged.
        if(objective!=null){
            resume.setObjective(objective);
        }
        return resume;
    }

    /**
     * Splits "~"-joined JSON back into models in stored order. String.split drops trailing empty
     * pieces, so "{a}~{b}~" as written by ProjectsFragment gives two models, not three. Only a
     * "~" before the next model's {" or at the end splits, so one typed in a field stays in it.
     */
    private ProjectsModel[] convertToProjectArray(String fullData){
        // The lookahead leaves the next entry's opening {" in the following piece, so each piece
        // is a whole JSON object that Gson can parse on its own.
        String[] models = fullData.split(separator + "(?=\\{\"|$)");
        ProjectsModel[] modelsArray = new ProjectsModel[models.length];
        for (int i = 0; i < models.length; i++) {
            ProjectsModel projectsModel = gson.fromJson(models[i],ProjectsModel.class);
            modelsArray[i] = projectsModel;
        }
        return modelsArray;
    }

    /**
     * Applies the same splitting rule as convertToProjectArray to academics entries. For example,
     * two stored entries "{...}~{...}~" give an array of length two.
     */
    private AcademicsModel[] convertToAcademicsArray(String fullData){
        String[] models = fullData.split(separator + "(?=\\{\"|$)");
        AcademicsModel[] modelsArray = new AcademicsModel[models.length];
        for (int i = 0; i < models.length; i++) {
            AcademicsModel academicsModel = gson.fromJson(models[i],AcademicsModel.class);
            modelsArray[i] = academicsModel;
        }
        return modelsArray;
    }

    /**
     * Splits experience entries the same way; the array length equals the number of stored
     * entries.
     */
    private ExperienceModel[] convertToExperienceArray(String fullData){
        String[] models = fullData.split(separator + "(?=\\{\"|$)");
        ExperienceModel[] modelsArray = new ExperienceModel[models.length];
        for (int i = 0; i < models.length; i++) {
            ExperienceModel experienceModel = gson.fromJson(models[i],ExperienceModel.class);
            modelsArray[i] = experienceModel;
        }
        return modelsArray;
    }

    /**
     * Splits reference entries the same way. Gson parses each piece separately into one
     * ReferenceModel.
     */
    private ReferenceModel[] convertToReferenceArray(String fullData){
        String[] models = fullData.split(separator + "(?=\\{\"|$)");
        ReferenceModel[] modelsArray = new ReferenceModel[models.length];
        for (int i = 0; i < models.length; i++) {
            ReferenceModel referenceModel = gson.fromJson(models[i],ReferenceModel.class);
            modelsArray[i] = referenceModel;
        }
        return modelsArray;
    }
}
