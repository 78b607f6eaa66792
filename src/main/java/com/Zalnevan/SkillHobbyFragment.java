/*
 * Collects skills and hobbies as free text, showing each item as a label in its own layout and
 * saving both sets to a per-user SharedPreferences file. Both add buttons and loadData go through
 * add, which turns an EditText's current text into a label and records that view in skillList or
 * hobbyList. Tapping a label asks for confirmation before removing it from its list and layout.
 * onDestroy reads the text back from the recorded labels and stores both lists as one JSON object,
 * or clears the file when both are empty.
 */
package com.Zalnevan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Models.SkillHobbyModel;
import com.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check for fragments lacking a no-argument constructor, since this one is
 * built with a context and user id.
 */
@SuppressLint("ValidFragment")
public class SkillHobbyFragment extends Fragment {
    private Context ctx;
    private SharedPreferences pref;
    private final String prefName;
    private Gson gson;
    private EditText skillEt,hobbyEt;
    private LinearLayout skillLayout,hobbyLayout;
    private FloatingActionButton addSkill,addHobby;
    /**
     * These hold the label views themselves; saveData later reads their current text, so only
     * labels still in these lists are stored.
     */
    private List<TextView> skillList,hobbyList;
    private final String separator = "~";

    //constructor
    public SkillHobbyFragment(Context ctx, String userId) {
        this.ctx = ctx;
        // One preferences file per user: the user id followed by the skill_hobby_pref string.
        this.prefName = userId+ctx.getResources().getString(R.string.skill_hobby_pref);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_skill_hobby,null);
        skillEt = view.findViewById(R.id.skills_et);
        hobbyEt = view.findViewById(R.id.hobby_et);
        skillLayout = view.findViewById(R.id.skills_layout);
        hobbyLayout = view.findViewById(R.id.hobbies_layout);
        addSkill = view.findViewById(R.id.add_skill_fab);
        addHobby = view.findViewById(R.id.add_hobby_fab);

        skillList = new ArrayList<>();
        hobbyList = new ArrayList<>();
        addSkill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add(skillEt,skillLayout);
            }
        });

        addHobby.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                add(hobbyEt,hobbyLayout);
            }
        });

        // Opened after the listeners but before loadData, which needs it.
        pref =ctx.getSharedPreferences(prefName,Context.MODE_PRIVATE);
        gson = new Gson();
        //load data
        loadData();
        return view;
    }

    private void loadData() {
        SkillHobbyModel model;
        String json = pref.getString(ctx.getResources().getString(R.string.key_skill),null);
        if (json!= null)
        {
            // Skills and hobbies share one JSON object stored under key_skill.
            model = gson.fromJson(json,SkillHobbyModel.class);
            for (int i=0;i<model.getSkillList().size();i++)
            {
                // Loading reuses the user-input path: each stored string goes into the EditText
                // and add creates the label and list entry. Stored ["Java","SQL"] therefore gives
                // two skill labels and two views in skillList.
                skillEt.setText(model.getSkillList().get(i));
                add(skillEt,skillLayout);
                skillEt.setText("");
            }
            for (int i=0;i<model.getHobbyList().size();i++)
            {
                hobbyEt.setText(model.getHobbyList().get(i));
                add(hobbyEt,hobbyLayout);
                hobbyEt.setText("");

            }
        }
    }



    private void add(final EditText et, final LinearLayout layout) {
        // Empty text adds nothing; text made only of spaces is still added.
        if (!et.getText().toString().equals(""))
        {
            String currentText=et.getText().toString();
            final TextView tv = new TextView(ctx);
            tv.setText(currentText);
            tv.setBackgroundResource(R.drawable.tv_background);
            tv.setTextColor(Color.BLACK);

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            params.setMargins(5, 5, 5, 5);
            tv.setLayoutParams(params);
            layout.addView(tv);

            // The EditText identifies which list the new label belongs to.
            addToList(et,tv);
            //delete textview
            tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Yes removes the label from both its list and its layout; No leaves
                    // everything as it was.
                    DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            switch (which){
                                case DialogInterface.BUTTON_POSITIVE:
                                    removeFromList(et,tv);
                                    layout.removeView(tv);
                                    Log.d("myTag", "positive button clicked");
                                    break;

                                case DialogInterface.BUTTON_NEGATIVE:
                                    //No button clicked
                                    break;
                            }
                        }
                    };

                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setMessage("Are you sure to delete?").setPositiveButton("Yes", dialogClickListener)
                            .setNegativeButton("No", dialogClickListener).show();

                }
            });

            // clear edittext
            et.setText("");

        }
    }

    //add to list
    private void addToList(EditText et, TextView tv) {
        // Compares references, not contents, so any EditText other than these two is ignored.
        if (et==skillEt)
        {
            skillList.add(tv);
        }else if (et==hobbyEt)
        {
            hobbyList.add(tv);
        }
    }

    //remove from list
    private void removeFromList(EditText et,TextView tv) {
        if (et==skillEt)
        {
            skillList.remove(tv);
        }else if (et==hobbyEt)
        {
            hobbyList.remove(tv);
        }
    }


    //onDestroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // With both lists empty the whole preferences file is cleared; otherwise both lists are
        // rewritten, even if only one changed.
        if (skillList.size()<=0 && hobbyList.size()<=0)
        {
            pref.edit().clear().commit();
        }else
            {
                //save data to shared preferences
                saveData();
            }

    }

    /**
     * Reads each label's current text, keeping list order, so the stored order matches the order
     * on screen.
     */
    private List<String> convertTextListToString(List<TextView> list) {
        List<String> tempList = new ArrayList<>();
        for (int i=0;i<list.size();i++)
        {
            tempList.add(list.get(i).getText().toString());
        }
        return tempList;
    }

    private void saveData() {
        // The constructor takes skills first, then hobbies; commit stores the result synchronously
        // before onDestroy finishes.
        SkillHobbyModel model = new SkillHobbyModel(convertTextListToString(skillList),convertTextListToString(hobbyList));
        String json = gson.toJson(model);
        pref.edit().putString(ctx.getResources().getString(R.string.key_skill),json).commit();
    }
}
