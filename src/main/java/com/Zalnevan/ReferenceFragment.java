/*
 * Collects references as five text fields (name, organization, designation, email, number), shows
 * each one as a tappable name label in a list layout, and keeps them in a per-user
 * SharedPreferences file. onCreateView opens the preferences and calls loadData, which rebuilds
 * modelList and the labels from stored JSON. The save button runs validateField, which adds an
 * entry to the list and a label to the screen. Tapping a label opens showdialogbox for update or
 * delete. Nothing is written to storage until onDestroy saves modelList, or clears the file when
 * the list is empty.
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.Models.ReferenceModel;
import com.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * Suppresses the lint check that wants fragments re-creatable through a no-argument constructor,
 * because this class only has a constructor taking a context and a user id.
 */
@SuppressLint("ValidFragment")
public class ReferenceFragment extends Fragment {
    /**
     * Supplied at construction and used for preferences, resources, views and toasts, so it must
     * stay usable for the fragment's whole life.
     */
    private Context ctx;
    private final String prefName;
    private SharedPreferences pref;
    private Gson gson;
    private EditText nameEt,designationEt,organizationEt,emailEt,numberEt;
    private LinearLayout layout;
    /**
     * In-memory copy of the entries; each name label on screen has one model here, and onDestroy
     * serializes exactly this list.
     */
    private List<ReferenceModel> modelList;
    private Button saveBtn,delete;
    private final String separator="~";

    //constructor
    public ReferenceFragment(Context ctx, String userId) {
        this.ctx = ctx;
        // Prefixing the user id gives every user a separate preferences file, for example id "u1"
        // yields "u1" followed by the reference_pref string.
        this.prefName = userId+ctx.getResources().getString(R.string.reference_pref);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_reference, null);
        // Must be opened before loadData runs below, and onDestroy later writes through the same
        // object.
        pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        gson = new Gson();

        nameEt = view.findViewById(R.id.reference_name_et);
        designationEt = view.findViewById(R.id.designation_et);
        organizationEt = view.findViewById(R.id.reference_organization_et);
        emailEt = view.findViewById(R.id.reference_email_et);
        numberEt = view.findViewById(R.id.reference_number_et);
        layout = view.findViewById(R.id.reference_list);
        saveBtn = view.findViewById(R.id.save_btn);

        // Created before loadData because loading appends each decoded entry to it.
        modelList = new ArrayList<>();

        loadData();

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                validateField();

            }
        });
        return view;
    }

    private void loadData() {

        // A null default means nothing was ever saved for this user, so the list and layout stay
        // empty.
        String json = pref.getString(ctx.getResources().getString(R.string.key_reference), null);
        if (json!= null)
        {
            // Entries are stored as JSON, each followed by the separator. String.split drops the
            // trailing empty piece, so "A~B~" gives two entries. Saving and loading must use the
            // same separator. Only one before the next entry's {" or at the end splits, so a "~"
            // typed in a field stays in it.
            String[]refStrArr = json.split(separator + "(?=\\{\"|$)");
            for (int i=0;i<refStrArr.length;i++)
            {
                // Pieces are decoded and shown in stored order, so labels keep the order in which
                // they were saved.
                ReferenceModel model = gson.fromJson(refStrArr[i],ReferenceModel.class);
                modelList.add(model);
                makeTextView(model);
            }
        }

    }

    private void validateField() {
        String name = nameEt.getText().toString();
        String org = organizationEt.getText().toString();
        String designation =designationEt.getText().toString();
        String email =emailEt.getText().toString();
        String number = numberEt.getText().toString();
        // Every field must be non-empty; a field holding only spaces still passes, because it is
        // compared with "" as is.
        if (!name.equals("") && !org.equals("") && !designation.equals("") && !email.equals("") && !number.equals(""))
        {
           // The entry lives only in memory and on screen here; it reaches storage when onDestroy
           // calls saveData.
           ReferenceModel model= new ReferenceModel(name,org,designation,email,number);
           modelList.add(model);
           makeTextView(model);

            nameEt.setText("");
            organizationEt.setText("");
            emailEt.setText("");
            designationEt.setText("");
            numberEt.setText("");

        }else
            {
                Toast.makeText(ctx, "Please fill the form", Toast.LENGTH_SHORT).show();
            }


    }

    private void makeTextView(final ReferenceModel model) {
        final TextView tv = new TextView(ctx);
        //set name to textview as button
        tv.setText(model.getName());
        tv.setBackgroundResource(R.drawable.tv_background);
        tv.setTextColor(Color.BLACK);

        // Margins are in pixels: 5 left and right, 10 top and bottom.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.setMargins(5, 10, 5, 10);
        tv.setLayoutParams(params);

        //add view to main layout
        layout.addView(tv);

        //delete or edit data on click
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The entry and its label are removed right after the dialog opens, before the
                // user picks anything. Update therefore adds a fresh model rather than changing
                // this one, and the entry is gone unless update succeeds.
                showdialogbox(model.getName(),model.getDesignation(),model.getOrganization(),model.getEmail(),model.getNumber(),model);
                layout.removeView(tv);
                modelList.remove(model);
            }
        });

    }

    private void saveData() {
        // Every entry's JSON is followed by the separator, so two entries give "{...}~{...}~",
        // which the split in loadData turns back into two pieces.
        String refString = "";
        SharedPreferences.Editor editor = pref.edit();
        for (int i=0;i<modelList.size();i++)
        {

           refString+= gson.toJson(modelList.get(i))+separator;

        }
        editor.putString(ctx.getResources().getString(R.string.key_reference),refString);
        // commit writes synchronously, so the data is stored before onDestroy returns.
        editor.commit();
    }

    //ondestroy
    @Override
    public void onDestroy() {
        super.onDestroy();
        // A non-empty list overwrites the stored string. An empty list removes every key in this
        // user's reference file, so deleting the last entry is persisted.
        if (modelList.size() > 0)
        {
            //save data to preference
            saveData();
        }else
            {
                pref.edit().clear().commit();
            }
    }

    //show dialog box when someone clicks on tvs and make changes on content
    public void showdialogbox(String name, String designation, String organization, String email, String number,final ReferenceModel model) {
        // Reuses the fragment's own form layout, so the dialog has the same five fields plus the
        // save and delete buttons, which are relabelled below.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.fragment_reference,null);
        AlertDialog.Builder alertDialogueBuilder = new AlertDialog.Builder(getContext());
        final AlertDialog deleteDialog = alertDialogueBuilder.create();
        deleteDialog.setView(view);
        deleteDialog.show();
        // Not cancelable, so back or an outside touch cannot close it; only a valid update or
        // delete does.
        deleteDialog.setCancelable(false);
        final EditText reference_name_et = view.findViewById(R.id.reference_name_et);
        final EditText designation_et = view.findViewById(R.id.designation_et);
        final EditText reference_organization_et = view.findViewById(R.id.reference_organization_et);
        final EditText reference_email_et = view.findViewById(R.id.reference_email_et);
        final EditText reference_number_et = view.findViewById(R.id.reference_number_et);

        reference_name_et.setText(name);
        designation_et.setText(designation);
        reference_organization_et.setText(organization);
        reference_email_et.setText(email);
        reference_number_et.setText(number);


        saveBtn = view.findViewById(R.id.save_btn);
        delete = view.findViewById(R.id.delete);
        delete.setVisibility(View.VISIBLE);
        saveBtn.setText("update");
        delete.setText("delete");
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View view) {

                String name = reference_name_et.getText().toString();
                String desig =designation_et.getText().toString();
                String org = reference_organization_et.getText().toString();
                String email =reference_email_et.getText().toString();
                String number =reference_number_et.getText().toString();
                if (!name.equals("") && !desig.equals("") && !org.equals("") && !email.equals("") && !number.equals(""))
                {
                    // The constructor takes organization before designation, so org and desig are
                    // passed in that order even though the dialog reads designation first.
                    ReferenceModel model2= new ReferenceModel(name,org,desig,email,number);
                    modelList.add(model2);
                    makeTextView(model2);
                    // Clears the fragment's main form fields, not the dialog's, which vanish when
                    // it is dismissed.
                    nameEt.setText("");
                    organizationEt.setText("");
                    emailEt.setText("");
                    designationEt.setText("");
                    numberEt.setText("");
                    deleteDialog.dismiss();
                }else
                {
                    Toast.makeText(ctx, "Please fill the form", Toast.LENGTH_SHORT).show();
                }
            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap handler already took this model out of modelList, so here the dialog
                // just closes without adding anything back.
                modelList.remove(model);
                deleteDialog.dismiss();
            }
        });
    }
}
