/*
 * Edits the project list for one profile. The user adds entries with a title, description and
 * role, sees each as a tappable label, and can open one in a dialog to update or delete it. While
 * the fragment is alive, entries are kept in memory in modelList. loadData fills it from
 * preferences on creation, and onDestroy writes the whole list back as "~"-joined JSON, or clears
 * the file when the list is empty. Adding, editing and deleting write nothing, so changes reach
 * storage only when the fragment is destroyed.
 */
package com.Zalnevan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Models.ProjectsModel;
import com.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")

public class ProjectsFragment extends Fragment {
    private EditText titleEt;
    private EditText descriptionEt;
    private EditText roleEt;
    private Button saveBtn;
    private Button delete;
    private SharedPreferences pref;
    private Gson gson;
    private final String separator = "~";
    /**
     * Source for saveData. Each entry is paired with the TextView that makeTextView added to
     * layout for it.
     */
    private List<ProjectsModel> modelList;
    private LinearLayout layout;
    private Context ctx;
    private final String prefName;
    @SuppressLint("ValidFragment")
    public ProjectsFragment(Context ctx , String pth) {
        this.ctx = ctx;
        // The file name is built from ctx at construction, so the passed context must already be
        // usable.
        prefName = pth + ctx.getResources().getString(R.string.projects_pref);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_project,null);
        pref= ctx.getSharedPreferences(prefName,
                Context.MODE_PRIVATE);
        gson = new Gson();
        titleEt = view.findViewById(R.id.project_title_et);
        descriptionEt = view.findViewById(R.id.project_description_et);
        roleEt = view.findViewById(R.id.project_role_et);
        layout = view.findViewById(R.id.project_list);
        saveBtn = view.findViewById(R.id.save_projects_btn);
        // The list is created before loadData runs, because loadData appends to it.
        modelList = new ArrayList<>();
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateField();
            }
        });

        loadData();
        return view;


    }
    /**
     * saveData ends every entry with "~", and split drops the trailing empty piece. So
     * "{p1}~{p2}~" loads as two projects in saved order. Only a "~" before the next entry's {" or
     * at the end splits, so one typed in a field stays in it.
     */
    private void loadData() {
        String fullData = pref.getString(ctx.getResources().getString(R.string.key_project), null);
        if (fullData != null) {
            String[] models = fullData.split(separator + "(?=\\{\"|$)");
            for (int i = 0; i < models.length; i++) {
                ProjectsModel projectsModel = gson.fromJson(models[i],ProjectsModel.class);

                modelList.add(projectsModel);
                makeTextView(projectsModel);
            }
        }
    }

    private void validateField(){
        String title = titleEt.getText().toString();
        String description = descriptionEt.getText().toString();
        String role = roleEt.getText().toString();
        // All three fields are required. If any is blank, a toast is shown and the entered text is
        // kept.
        if(!title.equals("") && !description.equals("") && !role.equals("")){
            ProjectsModel projectsModel = new ProjectsModel(title,description,role);
            modelList.add(projectsModel);
            makeTextView(projectsModel);
            titleEt.setText("");
            descriptionEt.setText("");
            roleEt.setText("");
        }else{
            Toast.makeText(ctx, "Please fill the form", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds a label for the entry at the end of layout. A tap opens the edit dialog and at once
     * removes both the label and the model. The entry then stays removed unless the dialog's
     * update adds a new one.
     */
    private void makeTextView(final ProjectsModel model ){
        final TextView tv = new TextView(ctx);
        tv.setText(model.getTitle());
        tv.setBackgroundResource(R.drawable.tv_background);
        tv.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams layoutParams = new LinearLayout
                .LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(5,10,5,10);
        tv.setLayoutParams(layoutParams);
        layout.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showdialogbox(model.getTitle(),model.getDescription(),model.getRole(),model);
                layout.removeView(tv);
                modelList.remove(model);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty list clears the whole preferences file, not only the project key.
        if (modelList.size() > 0) {
            saveData();
        }else{
            pref.edit().clear().commit();
        }
    }

    private void saveData() {
        // Each entry is followed by "~", so two entries give "{...}~{...}~". On load, split drops
        // the trailing empty piece again.
        String fullData ="";
        SharedPreferences.Editor editor=pref.edit();
        for (int i = 0; i < modelList.size(); i++) {
            String modelStr = gson.toJson(modelList.get(i));
            fullData = fullData + modelStr + separator;
        }
        // Overwrites the stored list entirely with the in-memory one.
        editor.putString(ctx.getResources().getString(R.string.key_project),fullData);
        editor.commit();
    }


    //alert dialog Here
    public void showdialogbox(String title, String description, String role, final ProjectsModel model) {
        Log.d("ddddd1",title+"/"+description+"/"+role);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Reuses the project form layout as the dialog's content; its delete button is made
        // visible below.
        View dialogLayout = inflater.inflate(R.layout.fragment_project, null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(getContext()).create();
        deleteDialog.setView(dialogLayout);
        deleteDialog.show();

        // Not cancelable, because the tap has already removed the entry. The only ways out are
        // update or delete.
        deleteDialog.setCancelable(false);

        final EditText project_title_et = dialogLayout.findViewById(R.id.project_title_et);
        final EditText project_description_et = dialogLayout.findViewById(R.id.project_description_et);
        final EditText project_role_et = dialogLayout.findViewById(R.id.project_role_et);

        //Setting existing data
        project_title_et.setText(title);
        project_description_et.setText(description);
        project_role_et.setText(role);

        // Replaces the saveBtn field with the dialog's button. The fragment's own button keeps the
        // listener set in onCreateView.
        saveBtn = dialogLayout.findViewById(R.id.save_projects_btn);
        delete = dialogLayout.findViewById(R.id.delete);

        delete.setVisibility(View.VISIBLE);

        saveBtn.setText("update");
        delete.setText("delete");

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = project_title_et.getText().toString();
                String description = project_description_et.getText().toString();
                String role = project_role_et.getText().toString();
                // Same validation as validateField. Valid input adds a new entry and label at the
                // end, so an updated project moves to the last position. It also clears the main
                // form fields.
                if(!title.equals("") && !description.equals("") && !role.equals("")){
                    ProjectsModel projectsModel = new ProjectsModel(title,description,role);
                    modelList.add(projectsModel);
                    makeTextView(projectsModel);
                    titleEt.setText("");
                    descriptionEt.setText("");
                    roleEt.setText("");
                    deleteDialog.dismiss();
                }else{
                    Toast.makeText(ctx, "Please fill the form", Toast.LENGTH_SHORT).show();
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tap handler has already removed this model and its label, so this step and
                // dismissing the dialog complete the delete.
                modelList.remove(model);
                deleteDialog.dismiss();
            }
        });
    }
}
