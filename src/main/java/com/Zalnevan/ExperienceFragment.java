/*
 * Keeps a list of work-experience entries (organization, designation, from and to) in its own
 * SharedPreferences file, in the same way as the academics screen. onCreateView binds the form and
 * calls loadData, which rebuilds modelList and one tappable TextView per stored entry. The save
 * button runs validateField, which appends a valid entry to both. Tapping an entry removes it from
 * the list and the screen and opens an edit dialog built from the same layout, whose update button
 * re-adds the values as a new entry. The list is written only in onDestroy, as separator-joined
 * JSON, or the file is cleared when the list is empty.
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

import com.Models.ExperienceModel;
import com.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ExperienceFragment extends Fragment {
    private SharedPreferences pref;
    private Gson gson;

    private Button delete, saveBtn;
    private EditText organizationEt, designationEt, fromEt, toEt;
    private LinearLayout layout;

    private String prefName;
    /**
     * Written after each JSON entry on save and matched by the split in loadData.
     */
    private final String separator = "~";
    /**
     * Kept in step with the views in layout: each add appends to both, each tap removes from both.
     */
    private List<ExperienceModel> modelList;
    private Context ctx;


    /**
     * The preferences file name is the given prefix followed by the experience_pref string, so
     * each prefix has a separate file.
     */
    @SuppressLint("ValidFragment")
    public ExperienceFragment(Context ctx, String prefName) {
        this.ctx = ctx;
        this.prefName = prefName + ctx.getResources().getString(R.string.experience_pref);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_experience, null);

        // Must be opened before loadData, which reads from it.
        pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        gson = new Gson();

        organizationEt = view.findViewById(R.id.organiztion_et);
        designationEt = view.findViewById(R.id.designation_et);
        fromEt = view.findViewById(R.id.duration_from_et);
        toEt = view.findViewById(R.id.duration_to_et);
        layout = view.findViewById(R.id.experience_list);
        saveBtn = view.findViewById(R.id.save_btn);
        // A new list per view, so loadData does not append stored entries on top of earlier ones.
        modelList = new ArrayList<>();
        loadData();

        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                validateField();
            }
        });

        return view;
    }

    private void loadData() {

        // Null on first use or after onDestroy cleared the file, in which case no rows are built.
        String data = pref.getString(ctx.getResources().getString(R.string.key_experience), null);
        if (data != null) {
            // Saved text ends with a separator, and split drops trailing empty strings, so
            // "{..}~{..}~" gives two entries, not three. Only a separator before the next entry's
            // {" or at the end splits, so a "~" typed in a field stays in it.
            String[] modelString = data.split(separator + "(?=\\{\"|$)");
            for (int i=0; i<modelString.length; i++) {
                ExperienceModel model = gson.fromJson(modelString[i], ExperienceModel.class);
                modelList.add(model);
                makeTextView(model);
            }
        }
    }

    private void validateField() {
        String organization, designation, from, to;
        organization = organizationEt.getText().toString();
        designation = designationEt.getText().toString();
        from = fromEt.getText().toString();
        to = toEt.getText().toString();

        // All four fields must be non-empty; nothing checks that "from" comes before "to" or that
        // either is a date.
        if (organization.equals("") || designation.equals("") || from.equals("") || to.equals("")) {
            Toast.makeText(ctx, "Please fill the form", Toast.LENGTH_SHORT).show();
        } else {
            ExperienceModel model = new ExperienceModel(organization, designation, from, to);
            modelList.add(model);
            makeTextView(model);
            // Cleared only on success, so a rejected form keeps its input.
            organizationEt.setText("");
            designationEt.setText("");
            fromEt.setText("");
            toEt.setText("");
        }
    }

    /**
     * Each row shows only the organization; the listener holds model and tv so a tap removes this
     * exact entry and view.
     */
    private void makeTextView(final ExperienceModel model) {
        final TextView tv = new TextView(ctx);
        tv.setText(model.getOrganization());
        tv.setBackgroundResource(R.drawable.tv_background);
        tv.setTextColor(Color.BLACK);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,10,5,10);
        tv.setLayoutParams(params);

        layout.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entry is removed from screen and list as the dialog opens; only a valid
                // update brings it back, as a new object appended at the end.
                showdialogbox(model.getOrganization(), model.getDesignation(), model.getFrom(),model.getTo(), model);
                layout.removeView(tv);
                modelList.remove(model);
            }
        });
    }

    // Entries are stored as JSON objects joined by the separator
    private void saveData() {
        String data = "";
        SharedPreferences.Editor editor = pref.edit();

        for (int i=0; i<modelList.size(); i++) {
            // For entries A and B this builds toJson(A)+"~"+toJson(B)+"~", the string rebuilt by
            // concatenation on each pass.
            data += gson.toJson(modelList.get(i)) + separator;
        }
        editor.putString(ctx.getResources().getString(R.string.key_experience), data);
        editor.commit();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // With no entries, the whole preferences file is cleared rather than storing an empty
        // string, so loadData later gets null.
        if (modelList.size() > 0) {
            saveData();
        }else {
            pref.edit().clear().commit();
        }
    }
    public void showdialogbox(final String organization, final String designation, final String from, final String to, final ExperienceModel model1){
        Log.d("ddddd1",organization + "/"+designation + "/"+from+ "/"+to);
        // Inflates the fragment's own form layout, so the dialog has the same field ids as the
        // main form.
        View subview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_experience ,null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(getContext()).create();
        deleteDialog.setView(subview);


        deleteDialog.show();
        // With cancel turned off, the dialog is closed only by its update or delete button.
        deleteDialog.setCancelable(false);
        final EditText organiztion_et=subview.findViewById(R.id.organiztion_et);
        final EditText designation_et=subview.findViewById(R.id.designation_et);
        final EditText duration_from_et=subview.findViewById(R.id.duration_from_et);
        final EditText duration_to_et=subview.findViewById(R.id.duration_to_et);


        organiztion_et.setText(organization);
        designation_et.setText(designation);
        duration_from_et.setText(from);
        duration_to_et.setText(to);

        // Reassigns the fragment's saveBtn and delete fields to the dialog's buttons.
        saveBtn=subview.findViewById(R.id.save_btn);
        delete=subview.findViewById(R.id.delete);
        delete.setVisibility(View.VISIBLE);

        saveBtn.setText("update");
        delete.setText("delete");
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String organization, designation, from, to;
                organization = organiztion_et.getText().toString();
                designation = designation_et.getText().toString();
                from = duration_from_et.getText().toString();
                to= duration_to_et.getText().toString();

                if (organization.equals("") || designation.equals("") || from.equals("") || to.equals("")) {
                    Toast.makeText(ctx, "Please fill the form", Toast.LENGTH_SHORT).show();
                } else {
                    ExperienceModel model = new ExperienceModel(organization, designation, from,to);
                    // Appends a new model with the edited values; the tapped model was already
                    // removed when its row was tapped.
                    modelList.add(model);
                    makeTextView(model);
                    // These clear the fragment's main form fields, not the dialog's, which is
                    // dismissed next.
                    organizationEt.setText("");
                    designationEt.setText("");
                    fromEt.setText("");
                    toEt.setText("");
                    deleteDialog.dismiss();
                }

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // model1 already left modelList and its row when tapped, so this leaves it out and
                // closes the dialog.
                modelList.remove(model1);
                deleteDialog.dismiss();
            }
        });
    }
}
