/*
 * Home screen of a resume builder, which keeps the list of resume profiles in this activity's
 * private preferences. Each profile's name is stored under the key "profile" plus an index,
 * "counter" holds the next free index, and "profile_number" holds the latest profile's key.
 * Depending on that data, onCreate shows either the create card or the saved card, and it adds one
 * drawer entry per profile. CreateNewProfile writes those keys and opens ResumeActivity with the
 * key. EditResume reopens ResumeActivity for activeProfile, and delete clears the profile's
 * section files and restarts the screen. onCreate also starts OneSignal, requests storage
 * permissions and loads a banner ad.
 */
package com.Lorvania;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.RequiresApi;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.CardView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.R;
import com.ResumeActivity;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.json.JSONObject;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * The activity itself, used in delete to open the per-section preference files and in the
     * drawer handler to read a string resource.
     */
    Context context = this;
    private Gson gson;
    /**
     * Set by getPreferences(MODE_PRIVATE), so it is this activity's own file, separate from the
     * default shared preferences that delete also reads.
     */
    private SharedPreferences pref;
    /**
     * The drawer's menu; profile entries are added with their index as the item id, which is how a
     * selection is mapped back to "profile" plus that id.
     */
    private Menu menu;
    private CardView createNewView, savedView;
    private NavigationView navigationView;
    /**
     * Key such as "profile2" of the profile that the saved card shows; set by loadData, onResume
     * and drawer selection, and read by EditResume and delete.
     */
    private String activeProfile;
    private TextView resumeNameTv;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);


        // Opening a OneSignal notification starts Splash through the one-argument callback
        // supplied by this anonymous subclass.
        OneSignal.startInit(this)
                .setNotificationOpenedHandler(new ExampleNotificationOpenedHandler() {
                    public void notificationOpened(OSNotificationOpenResult result) {

                        Intent intent = new Intent(getApplicationContext(), Splash.class);
                        startActivity(intent);

                    }
                })
                .init();
        // navViewAndAppBar must run before menu is taken from navigationView, and pref and the
        // three views must be assigned before loadData and loadMenu read them.
        askPermissions();
        navViewAndAppBar();
        pref = getPreferences(MODE_PRIVATE);
        activeProfile = null;
        createNewView = findViewById(R.id.create_card);
        savedView = findViewById(R.id.view_card);
        resumeNameTv = findViewById(R.id.resume_name_tv);
        menu = navigationView.getMenu();
        loadData();
        loadMenu();
        LoadAds();


    }

    /**
     * Click handler taking a View, so it can be bound from the layout; with an empty name it only
     * shows a toast and saves nothing.
     */
    public void CreateNewProfile(View v) {

        EditText resumeEt = findViewById(R.id.resume_name_et);
        String resumeName = resumeEt.getText().toString();

        if (resumeName.equals(""))
            Toast.makeText(this, "Enter resume name", Toast.LENGTH_SHORT).show();

        else {

            resumeNameTv.setText(resumeName);
            createNewView.setVisibility(View.GONE);
            savedView.setVisibility(View.VISIBLE);

            // When counter reads 0, whether absent or stored, this writes an explicit 0; the value
            // read next is 0 either way.
            if (pref.getInt("counter", 0) == 0)
                pref.edit().putInt("counter", 0).commit();

            // Worked example: with counter 2, the drawer gets an entry with id 2, the name is
            // saved under "profile2", profile_number becomes "profile2" and counter becomes 3.
            int counter = pref.getInt("counter", 0);
            menu.add(0, counter, 0, resumeName).setIcon(R.drawable.ic_launcher_foreground);
            String profileNumber = "profile" + counter;

            // Each edit is committed synchronously on its own, so the three keys are written one
            // after another.
            pref.edit().putString("profile_number", profileNumber).commit();
            pref.edit().putString(profileNumber, resumeName).commit();
            pref.edit().putInt("counter", counter + 1).commit();
            resumeEt.setText("");
            // ResumeActivity gets the new key in the "profile_number" extra; activeProfile is not
            // set here, but onResume sets it from profile_number when this screen returns.
            Intent intent = new Intent(this, ResumeActivity.class);
            intent.putExtra("profile_number", profileNumber);
            startActivity(intent);

        }

    }

    /**
     * Picks the card from counter: 0 shows the create card, and any other value shows the saved
     * card with the name of the profile that profile_number points to.
     */
    private void loadData() {

        int counter = pref.getInt("counter", 0);

        if (counter == 0) {

            createNewView.setVisibility(View.VISIBLE);
            savedView.setVisibility(View.GONE);

        } else {

            createNewView.setVisibility(View.GONE);
            savedView.setVisibility(View.VISIBLE);
            // If profile_number or its name key is missing, the saved card still shows but its
            // text is not set, and activeProfile stays null.
            String latestProfile = pref.getString("profile_number", null);

            if (latestProfile != null) {

                String resumeName = pref.getString(latestProfile, null);

                if (resumeName != null) {

                    resumeNameTv.setText(resumeName);
                    activeProfile = latestProfile;

                }

            }

        }

    }

    private void loadMenu() {

        int counter = pref.getInt("counter", 0);

        // Reads the latest index's name for the toast; with counter 0 the key is "profile-1", so
        // the default "nothing" is shown.
        String profileString = "profile" + (counter-1);
        String nameString = pref.getString(profileString,"nothing");

        Toast.makeText(this,nameString,Toast.LENGTH_SHORT).show();

        // Adds one drawer entry, with the index as its id, per profile left from profile0 to
        // profile(counter-1).
        for (int i = 0; i < counter; i++) {

            // Keys removed by delete return null and get no entry, so the ids in the drawer can
            // have gaps.
            String pName = pref.getString("profile" + i ,null);

            if (pName != null)
                menu.add(0, i, 0, pName).setIcon(R.drawable.contract);

        }

    }

    /**
     * Opens the editor for activeProfile, which is the profile last picked in the drawer or, after
     * onResume, the one in profile_number.
     */
    public void EditResume(View view) {

        Intent i = new Intent(this, ResumeActivity.class);
        i.putExtra("profile_number", activeProfile);
        startActivity(i);

    }

    /**
     * Only shows the confirmation; delete runs only from the dialog's positive button.
     */
    public void Resumedelete(View view) {

        AskOption().show();

    }

    private void navViewAndAppBar() {

        // code for app bar and navigation view menu

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        final DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // The toggle links the toolbar's navigation icon to the drawer, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        // Drawer selections come back to onNavigationItemSelected in this activity.
        navigationView.setNavigationItemSelectedListener(this);

    }

    @Override
    protected void onResume() {

        super.onResume();
        // Runs after onCreate and again on each return, so a profile picked in the drawer is
        // replaced by the latest one whenever the screen resumes.
        activeProfile = pref.getString("profile_number", null);

    }

    @Override
    public void onBackPressed() {

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        // The toolbar action only switches back to the empty create card; nothing is saved until
        // CreateNewProfile runs.
        if (id == R.id.create_new_profile) {

            savedView.setVisibility(View.GONE);
            createNewView.setVisibility(View.VISIBLE);

            EditText nameEt = findViewById(R.id.resume_name_et);
            nameEt.setText("");

        }

        return super.onOptionsItemSelected(item);

    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {

        int id = item.getItemId();

        // These fixed entries open another app or screen; profile entries are matched in the loop
        // below.
        if (id == R.id.more) {
            // The moreapp string resource holds the address opened with ACTION_VIEW.
            String url = context.getString(R.string.moreapp);
            Intent in = new Intent(Intent.ACTION_VIEW);
            in.setData(Uri.parse(url));
            startActivity(in);
        } else if (id == R.id.Rateapp) {
            final String appPackageName = getPackageName(); // getPackageName() from Context or Activity object
            try {
                // Tries the store app's market: scheme first, and falls back to the web page when
                // no activity can handle it.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
            } catch (ActivityNotFoundException anfe) {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appPackageName)));
            }
        } else if (id == R.id.nav_share) {
            // Sends plain text through the system chooser for ACTION_SEND, with the store page for
            // this package appended.
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.putExtra(Intent.EXTRA_TEXT, " I Would like to share this with you. Here You Can Download This Application from PlayStore https://play.google.com/store/apps/details?id=" + getPackageName());
            i.setType("text/plain");
            startActivity(i);
        } else if (id == R.id.Contact) {

            startActivity(new Intent(getApplicationContext(), Aboutus.class));
        } else if (id == R.id.privacy) {
            startActivity(new Intent(getApplicationContext(), Privacy_policy.class));
        }

        // A profile entry's id is its index. For example, the entry with id 2 selects "profile2".
        for (int i = 0; i < navigationView.getMenu().size(); i++) {

            // Finds the selected item among the drawer's items by identity; the card text is then
            // read from preferences by the derived key rather than taken from the item title.
            if (item == navigationView.getMenu().getItem(i)) {
                String resumeName = item.getTitle().toString();
                Log.d("12Profile", "/" + resumeName);
                activeProfile = "profile" + item.getItemId();

                Log.d("12Profile", activeProfile + "////" + resumeName);
                resumeNameTv.setText(pref.getString(activeProfile, null));

            }

        }

        DrawerLayout drawer = findViewById(R.id.drawer_layout);
        // Closes the drawer after any selection, and returning true marks the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    protected void askPermissions() {
        String[] permissions = {
                "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.READ_EXTERNAL_STORAGE"};

        int requestCode = 200;
        try {
            requestPermissions(permissions, requestCode);
        } catch (Exception e) {

        }
    }

    /**
     * Builds the delete confirmation without showing it; Cancel only dismisses, and Delete calls
     * delete.
     */
    private AlertDialog AskOption() {
        AlertDialog myQuittingDialogBox = new AlertDialog.Builder(this)
                // set message, title, and icon
                .setTitle("Delete")
                .setMessage("Do you want to Delete")
                .setIcon(R.drawable.delete)
                .setPositiveButton("Delete", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        delete();
                    }
                })


                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .create();
        return myQuittingDialogBox;

    }

    /**
     * Clears the seven section preference files named activeProfile + suffix and removes the name
     * key. When that is the latest profile, profile_number moves to the latest one left and counter
     * to the index after it. It then restarts this screen.
     */
    public void delete() {


        Log.d("12Profile", String.valueOf(pref.getAll()));
        // Defaults to an empty string when no profile has been stored.
        String profileNumber = pref.getString("profile_number", "");
        int counter = pref.getInt("counter", 0);
        Log.d("12Profile", String.valueOf(counter));


        Resources res = getApplicationContext().getResources();
        // Key made from profile_number plus the reference section's name, looked up in the default
        // shared preferences; the value is only logged.
        String photoname = profileNumber+getApplicationContext().getResources().getString(R.string.reference_pref);
        final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        String photonamechecker =preferences.getString(photoname,"");
        Log.d("checkphoro",photoname+"/"+photonamechecker);

        // Each section file is named from activeProfile, while the adjustment below is based on
        // profile_number.
        SharedPreferences.Editor editor = context.getSharedPreferences(activeProfile + res.getString(R.string.basic_info_pref), Context.MODE_PRIVATE).edit();
        editor.clear().commit();

        editor = context.getSharedPreferences(activeProfile + res.getString(R.string.academics_pref), Context.MODE_PRIVATE).edit();
        editor.clear().commit();

        editor = context.getSharedPreferences(activeProfile + res.getString(R.string.experience_pref), Context.MODE_PRIVATE).edit();
        editor.clear().commit();

        editor = context.getSharedPreferences(activeProfile + res.getString(R.string.projects_pref), Context.MODE_PRIVATE).edit();
        editor.clear().commit();

        editor = context.getSharedPreferences(activeProfile + res.getString(R.string.reference_pref), Context.MODE_PRIVATE).edit();
        editor.clear().commit();

        editor = context.getSharedPreferences(activeProfile + res.getString(R.string.skill_hobby_pref), Context.MODE_PRIVATE).edit();
        editor.clear().commit();

        editor = context.getSharedPreferences(activeProfile + res.getString(R.string.objective_pref), Context.MODE_PRIVATE).edit();
        editor.clear().commit();


        // Keeps only the digits of profile_number, e.g. "profile4" gives "4", then 3 or lower, then
        // "profile3". If there are no digits, parseInt throws NumberFormatException.
        String number = profileNumber.replaceAll("[\\D]", "");
        int profNumberInt = Integer.parseInt(number);
        // Only deleting the latest profile moves the pointers; if no lower profile key remains,
        // the loop stops at -1, profile_number becomes "profile-1" and counter becomes 0, so
        // loadData shows the create card.
        if (profileNumber.equals(activeProfile)) {
            do {
                profNumberInt = profNumberInt - 1;
            } while (profNumberInt >= 0 && !pref.contains("profile" + profNumberInt));

            String pName1 = "profile" + profNumberInt;
            pref.edit().putString("profile_number", pName1).commit();
            pref.edit().putInt("counter", profNumberInt + 1).commit();
        }

        // The name key is removed after the search, which starts below the deleted index, so it
        // does not affect which lower profile is found.
        editor = pref.edit();
        editor.remove(activeProfile);
        editor.commit();
        Toast.makeText(getApplicationContext(), "delete", Toast.LENGTH_LONG).show();

        // Restarting rebuilds the cards and the drawer entries from the updated preferences.
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    /**
     * Adds a smart banner with the unit id from Values to the linearLayoutAdmob container, then
     * starts loading it; the view is already in the layout when the ad arrives.
     */
    private void LoadAds() {



            Values values = new Values();

            LinearLayout linearLayout = findViewById(R.id.linearLayoutAdmob);
            AdView adView = new AdView(this);
            adView.setAdSize(AdSize.SMART_BANNER);
            adView.setAdUnitId(values.admob_publisher_id);
            linearLayout.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
        
    }

    /**
     * Abstract base for the notification handler; its three-argument method logs any
     * "actionSelected" value and the full extra data, and the subclass in onCreate supplies the
     * one-argument callback.
     */
    private abstract class ExampleNotificationOpenedHandler implements OneSignal.NotificationOpenedHandler {
        public void notificationOpened(String message, JSONObject additionalData, boolean isActive) {
            try {
                if (additionalData != null) {
                    if (additionalData.has("actionSelected"))
                        Log.d("OneSignalExample", "OneSignal notification button with id " + additionalData.getString("actionSelected") + " pressed");

                    Log.d("OneSignalExample", "Full additionalData:\n" + additionalData.toString());
                }
            } catch (Throwable t) {
                // Any error from reading the JSON is caught here and printed.
                t.printStackTrace();
            }
        }
    }
}
