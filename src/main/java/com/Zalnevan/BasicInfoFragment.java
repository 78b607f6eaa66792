/*
 * Shows one form for name, address, email, number and CV title, fills it from storage when
 * created, and writes it back as a single JSON object when a save press passes validation.
 * onCreateView opens the preferences file and binds the fields before calling loadData, so stored
 * values appear at once. Unlike the list screens, nothing is written when the fragment is
 * destroyed; only the save button writes.
 */
package com.Zalnevan;

import android.annotation.SuppressLint;
import android.content.Context;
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
import android.widget.Toast;

import com.Models.BasicInfoModel;
import com.R;
import com.google.gson.Gson;

@SuppressLint("ValidFragment")
public class BasicInfoFragment extends Fragment {
    private EditText nameEt, addressEt, emailEt, numberEt,titleEt;
    private Button saveBtn;
    private SharedPreferences pref;
    private Gson gson;
    private String prefName;

    private Context ctx;

    /**
     * The preferences file name is the given prefix followed by the basic_info_pref string.
     */
    @SuppressLint("ValidFragment")
    public BasicInfoFragment(Context ctx, String prefName) {
        this.ctx = ctx;
        this.prefName = prefName + ctx.getResources().getString(R.string.basic_info_pref);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_basic_info, null);
        gson = new Gson();
        // Must be set before loadData, which reads from it.
        pref = ctx.getSharedPreferences(prefName, Context.MODE_PRIVATE);
        nameEt = view.findViewById(R.id.name_et);
        addressEt = view.findViewById(R.id.address_et);
        emailEt = view.findViewById(R.id.email_et);
        numberEt = view.findViewById(R.id.number_et);
        titleEt=view.findViewById(R.id.titlecv);

        loadData();

        saveBtn = view.findViewById(R.id.save_basic_info_btn);
        saveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveData();
            }
        });

        return view;
    }

    /**
     * Writes only when all five fields are non-empty and the email matches the pattern; otherwise
     * a toast or an error on the email field is shown and storage is left unchanged.
     */
    private void saveData() {
        String name, address, email, number,title;
        name = nameEt.getText().toString();
        address = addressEt.getText().toString();
        email = emailEt.getText().toString();
        number = numberEt.getText().toString();
        title=titleEt.getText().toString();

        if (name.equals("") || address.equals("") || email.equals("") || number.equals("")|| title.equals("")) {
            Toast.makeText(getContext(), "Please fill the form", Toast.LENGTH_SHORT).show();
        } else {
            if(email.matches("[a-zA-Z0-9._-]+@([a-zA-Z0-9-]+\\.)+[a-zA-Z]+")){

                SharedPreferences.Editor editor = pref.edit();
                BasicInfoModel model = new BasicInfoModel(name, address, email, number,title);
                String gsonFile = gson.toJson(model);
                // The whole form is one JSON string under a single key, replacing any earlier
                // value.
                editor.putString(ctx.getResources().getString(R.string.key_basic_info), gsonFile);
                editor.commit();
                Toast.makeText(getContext(), "Data saved \nYou may proceed to next form", Toast.LENGTH_SHORT).show();
            }
            else{
                emailEt.setError("Invalid");
            }

        }
    }
    String name;

    public void loadData() {
        // Null when nothing was ever saved, which leaves every field blank.
        String data = pref.getString(getContext().getResources().getString(R.string.key_basic_info), null);
        if (data != null) {
            BasicInfoModel model = gson.fromJson(data, BasicInfoModel.class);
            name =model.getName();
            nameEt.setText(model.getName());
            addressEt.setText(model.getAddress());
            emailEt.setText(model.getEmail());
            numberEt.setText(model.getNumber());
            titleEt.setText(model.getCvtitle());
        }
    }

}
