/*
 * Lets the user build a list of academic entries (degree, institute, year) and keeps it in a
 * private SharedPreferences file between visits. onCreateView binds the form, then loadData
 * rebuilds modelList and one tappable TextView per stored entry. The save button goes through
 * validateField, which adds a valid entry to both. Tapping an entry takes it off the list and the
 * screen and opens an edit dialog built from the same layout, whose update button adds the edited
 * values back as a new entry. The list reaches storage only in onDestroy, so entries added while
 * the view is open are not stored before then.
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

import com.Models.AcademicsModel;
import com.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class AcademicsFragment extends Fragment {
    private SharedPreferences pref;
    private Gson gson;

    private Button delete, saveBtn;
    private EditText degreeEt, instituteEt, yearEt;
    private LinearLayout layout;

    private String prefName;

    /**
     * Holds the entries in the same order as their views in layout, since every add appends to
     * both and every tap removes from both.
     */
    private List<AcademicsModel> modelList;
    /**
     * Written after every JSON entry by saveData and matched by loadData's split.
     */
    private final String separator = "~";
    private Context ctx;


    /**
     * The preferences file name is the given prefix followed by the academics_pref string, so each
     * prefix gets its own file.
     */
    @SuppressLint("ValidFragment")
    public AcademicsFragment(Context ctx, String prefName) {
        this.ctx = ctx;
        this.prefName = prefName + ctx.getResources().getString(R.string.academics_pref);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_academics, null);

        // Opened here, and it must be set before loadData reads from it.
        pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        gson = new Gson();

        degreeEt = view.findViewById(R.id.course_degree_et);
        instituteEt = view.findViewById(R.id.institute_name_et);
        yearEt = view.findViewById(R.id.year_et);
        layout = view.findViewById(R.id.academics_list);
        saveBtn = view.findViewById(R.id.save_btn);
        // A fresh list for each new view, so loadData fills it once and entries are not listed
        // twice.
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

        // Null when nothing is stored under the key, as on first use or after onDestroy cleared
        // the file; the list then stays empty.
        String data = pref.getString(ctx.getResources().getString(R.string.key_academics), null);
        if (data != null) {
            // Saved text ends with a separator, and split drops trailing empty strings, so
            // "{..}~{..}~" gives two entries, not three. Only a separator before the next entry's
            // {" or at the end splits, so a "~" typed in a field stays in it.
            String[] modelString = data.split(separator + "(?=\\{\"|$)");
            for (int i=0; i<modelString.length; i++) {
                AcademicsModel model = gson.fromJson(modelString[i], AcademicsModel.class);
                modelList.add(model);
                makeTextView(model);
            }
        }
    }

    private void validateField() {
        String degree, institute, year;
        degree = degreeEt.getText().toString();
        institute = instituteEt.getText().toString();
        year = yearEt.getText().toString();

        // All three fields must be non-empty; text is not trimmed, so a field holding only spaces
        // still passes.
        if (degree.equals("") || institute.equals("") || year.equals("")) {
            Toast.makeText(ctx, "Please fill the form", Toast.LENGTH_SHORT).show();
        } else {
            AcademicsModel model = new AcademicsModel(degree, institute, year);
            modelList.add(model);
            makeTextView(model);
            // The fields are cleared only after a successful add, so a rejected form keeps what
            // was typed.
            degreeEt.setText("");
            instituteEt.setText("");
            yearEt.setText("");
        }
    }

    /**
     * Adds one row to layout showing only the degree; the listener captures both model and tv, so
     * a tap acts on exactly this entry.
     */
    private void makeTextView(final AcademicsModel model) {
        final TextView tv = new TextView(ctx);
        tv.setText(model.getDegree());
        tv.setBackgroundResource(R.drawable.tv_background);
        tv.setTextColor(Color.BLACK);

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.setMargins(5,10,5,10);
        tv.setLayoutParams(params);

        layout.addView(tv);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog opens first, then the entry leaves the screen and the list at once;
                // it returns only if the dialog's update succeeds, as a new object at the end.
                showdialogbox(model.getDegree(), model.getInstitute(), model.getYear(),model);
                layout.removeView(tv);
                modelList.remove(model);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // An empty list clears the whole preferences file instead of storing an empty string, so
        // loadData reads null next time.
        if (modelList.size() > 0) {
            saveData();
        }else {
            pref.edit().clear().commit();
        }
    }

    // Entries are stored as JSON objects joined by the separator
    private void saveData() {
        // Two entries give "{..}~{..}~", the shape loadData splits.
        String data = "";
        SharedPreferences.Editor editor = pref.edit();

        for (int i=0; i<modelList.size(); i++) {
            data += gson.toJson(modelList.get(i)) + separator;
        }
        editor.putString(ctx.getResources().getString(R.string.key_academics), data);
        editor.commit();
    }
    public void showdialogbox(final String degree, final String institute, final String year, final AcademicsModel model){
        Log.d("ddddd1",degree + "/"+institute + "/"+year);
        // Reuses the fragment's own form layout, so the same view ids resolve inside the dialog.
        View subview = LayoutInflater.from(getContext()).inflate(R.layout.fragment_academics ,null);
        final AlertDialog deleteDialog = new AlertDialog.Builder(getContext()).create();
        deleteDialog.setView(subview);


        deleteDialog.show();
        // Not cancelable, so the dialog closes only through its update or delete button.
        deleteDialog.setCancelable(false);
        final EditText degreeEt=subview.findViewById(R.id.course_degree_et);
        final EditText instituteEt=subview.findViewById(R.id.institute_name_et);
        final EditText yearEt=subview.findViewById(R.id.year_et);
        degreeEt.setText(degree);
        instituteEt.setText(institute);
        yearEt.setText(year);

        // These assignments replace the fragment's saveBtn and delete fields with the dialog's
        // buttons.
        saveBtn=subview.findViewById(R.id.save_btn);
        delete=subview.findViewById(R.id.delete);
        delete.setVisibility(View.VISIBLE);

        saveBtn.setText("update");
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String degree, institute, year;
                degree = degreeEt.getText().toString();
                institute = instituteEt.getText().toString();
                year = yearEt.getText().toString();

                if (degree.equals("") || institute.equals("") || year.equals("")) {
                    Toast.makeText(ctx, "Please fill the form", Toast.LENGTH_SHORT).show();
                } else {
                    AcademicsModel model = new AcademicsModel(degree, institute, year);
                    // Adds the edited values as a new model; the tapped one was already removed by
                    // the tap handler.
                    modelList.add(model);
                    makeTextView(model);
                    deleteDialog.dismiss();
                }

            }
        });

        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tapped entry already left modelList and layout when it was tapped, so this
                // only closes the dialog with it left out.
                modelList.remove(model);
                deleteDialog.dismiss();
            }
        });

    }

}
