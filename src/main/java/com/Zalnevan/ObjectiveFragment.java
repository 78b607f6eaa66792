/*
 * Lets the user edit and store one free-text career objective for a profile. The preferences file
 * name is fixed at construction from the profile prefix and the objective resource string.
 * onCreateView opens that file, fills the text box from it and wires up the save button. The text
 * is stored as plain text under the objective key, which is where GenerateFragment reads it from.
 */
package com.Zalnevan;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.R;

@SuppressLint("ValidFragment")
public class ObjectiveFragment extends Fragment {
    private Button saveBtn;
    private EditText objectiveEt;
    private SharedPreferences pref;
    private Context ctx;
    private final String prefName;

    @SuppressLint("ValidFragment")
    public ObjectiveFragment(Context ctx , String profile){
        this.ctx = ctx;
        // The name is built here from ctx's resources, so the passed context must be usable when
        // the fragment is constructed.
        prefName = profile + ctx.getResources().getString(R.string.objective_pref);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_objective,null);

        // pref must be set before loadData runs, because loadData reads from it.
        pref = getContext().getSharedPreferences(prefName,
                Context.MODE_PRIVATE);

        objectiveEt = view.findViewById(R.id.objective_et);
        saveBtn = view.findViewById(R.id.save_obj_btn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveData();
            }
        });
        loadData();
        return view;
    }

    private void loadData(){
        String obj = pref.getString(getContext().getResources().getString(R.string.key_objective),null);
        // With nothing stored, the text box keeps its layout default.
        if(obj != null){
            objectiveEt.setText(obj);
        }
    }

    private void saveData(){
        String obj = objectiveEt.getText().toString();
        // Empty input is never written, so a stored objective cannot be erased by clearing the
        // box. The dialog below still appears either way.
        if(!obj.equals("")){
            SharedPreferences.Editor editor = pref.edit();
            editor.putString(ctx.getResources().getString(R.string.key_objective),
                    obj);
            // commit writes synchronously, so the value is stored before the confirmation dialog
            // appears.
            editor.commit();
        }


        AlertDialog.Builder alert=new AlertDialog.Builder(getActivity());

        alert.setTitle("saved");
        alert.setMessage("Objective are save successfull");
        alert.setCancelable(true);

        alert.setPositiveButton("ok", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {



                // The OK button only closes the dialog; it saves nothing more.
                dialog.cancel();
            }
        });
        AlertDialog alert1=alert.create();
        alert1.show();




    }
}
