/*
 * Editor screen for one resume profile, whose key arrives in the "profile_number" extra. Nine tab
 * views each swap a section fragment into fragment_container. Every fragment is built with this
 * activity and the profile key, so all sections read and write the same profile. On each click all
 * tabs are reset to white and the chosen tab gets the primary color. The screen opens on the
 * basic-info section with the first tab marked.
 */
package com;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.Zalnevan.AcademicsFragment;
import com.Zalnevan.BasicInfoFragment;
import com.Zalnevan.ExperienceFragment;
import com.Zalnevan.GenerateFragment;
import com.Zalnevan.ObjectiveFragment;
import com.Zalnevan.PhotoFragment;
import com.Zalnevan.ProjectsFragment;
import com.Zalnevan.ReferenceFragment;
import com.Zalnevan.SkillHobbyFragment;

public class ResumeActivity extends AppCompatActivity implements View.OnClickListener{

    /**
     * Index i holds the view with id id_(i+1), matching the order of sections in onClick.
     */
    private LinearLayout tabs[];
    /**
     * Must equal the number of tab ids bound in findingTabs, since setBackgroundColor loops this
     * many times over tabs.
     */
    private final int TAB_COUNT = 9;
    private String profile;

    protected void onCreate(Bundle savedInstanceState) {

        // The section fragments are built with a context and the profile, so the framework cannot
        // rebuild them from saved state; onCreate shows a new BasicInfoFragment anyway.
        super.onCreate(null);
        setContentView(R.layout.activity_resume);

        profile = getIntent().getStringExtra("profile_number");
        // Shows the received profile key, or an empty toast text when the extra is absent.
        Toast.makeText(this, profile, Toast.LENGTH_SHORT).show();
        tabs = new LinearLayout[TAB_COUNT];
        findingTabs();
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Marks the first tab to match the BasicInfoFragment placed in the same transaction.
        tabs[0].setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        ft.replace(R.id.fragment_container,new BasicInfoFragment(this, profile));
        ft.commit();


    }

    /**
     * Binds the nine tabs in order and sends all their clicks to onClick; it must run after
     * setContentView, or findViewById finds nothing.
     */
    private void findingTabs(){

        tabs[0] = findViewById(R.id.id_1);
        tabs[1] = findViewById(R.id.id_2);
        tabs[2] = findViewById(R.id.id_3);
        tabs[3] = findViewById(R.id.id_4);
        tabs[4] = findViewById(R.id.id_5);
        tabs[5] = findViewById(R.id.id_6);
        tabs[6] = findViewById(R.id.id_7);
        tabs[7] = findViewById(R.id.id_8);
        tabs[8] = findViewById(R.id.id_9);

        tabs[0].setOnClickListener(this);
        tabs[1].setOnClickListener(this);
        tabs[2].setOnClickListener(this);
        tabs[3].setOnClickListener(this);
        tabs[4].setOnClickListener(this);
        tabs[5].setOnClickListener(this);
        tabs[6].setOnClickListener(this);
        tabs[7].setOnClickListener(this);
        tabs[8].setOnClickListener(this);

    }

    private void setBackgroundColor() {

        // Clears every tab's highlight so that only the clicked tab is colored afterwards.
        for (int i = 0; i < TAB_COUNT; i++)
            tabs[i].setBackgroundColor(Color.WHITE);

    }

    /**
     * Each click builds a new fragment and replaces the current one without adding to the back
     * stack, so Back leaves the activity instead of returning to the earlier tab.
     */
    @Override
    public void onClick(View view) {

        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction ft = manager.beginTransaction();
        // Stays null only if the view has none of the nine ids; in this class only the tabs get
        // this listener.
        Fragment f = null;
        setBackgroundColor();
        int color = getResources().getColor(R.color.colorPrimary);

        if (view.getId() == R.id.id_1) {

            tabs[0].setBackgroundColor(color);
            f = new BasicInfoFragment(ResumeActivity.this, profile);

        } else if (view.getId() == R.id.id_2) {

            tabs[1].setBackgroundColor(color);
            f = new AcademicsFragment(ResumeActivity.this, profile);

        }

        else if (view.getId() == R.id.id_3) {

            tabs[2].setBackgroundColor(color);
            f = new ExperienceFragment(ResumeActivity.this, profile);

        }

        else if (view.getId() == R.id.id_4) {

            tabs[3].setBackgroundColor(color);
            f = new ProjectsFragment(ResumeActivity.this, profile);

        }

        else if (view.getId() == R.id.id_5) {

            tabs[4].setBackgroundColor(color);
            f = new SkillHobbyFragment(ResumeActivity.this, profile);

        }

        else if (view.getId() == R.id.id_6) {

            tabs[5].setBackgroundColor(color);
            f = new ReferenceFragment(ResumeActivity.this, profile);

        }

        else if (view.getId() == R.id.id_7) {

            tabs[6].setBackgroundColor(color);
            f = new ObjectiveFragment(ResumeActivity.this, profile);

        }

        else if (view.getId() == R.id.id_8) {

            tabs[7].setBackgroundColor(color);
            f = new PhotoFragment(ResumeActivity.this, profile);

        }

        else if (view.getId() == R.id.id_9) {

            tabs[8].setBackgroundColor(color);
            // The last tab holds GenerateFragment, which gets the same profile key as the section
            // tabs.
            f = new GenerateFragment(ResumeActivity.this, profile);

        }

        ft.replace(R.id.fragment_container,f);
        ft.commit();
    }

}
