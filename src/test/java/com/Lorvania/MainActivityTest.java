/*
 * Drives MainActivity under Robolectric through its real views, menus and dialogs, then checks the
 * screen, the started intents and the stored preferences. Profiles are made through create, which
 * also stands in for coming back from the editor. Calling open again builds a fresh MainActivity
 * over the same stored preferences, which is how a restart is simulated within one test;
 * Robolectric resets application state between tests, so each test begins with no profiles.
 */
package com.Lorvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.view.menu.MenuBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.R;
import com.ResumeActivity;
import com.google.android.gms.ads.AdView;
import com.onesignal.OSNotificationOpenResult;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The home screen's jobs, each through the real MainActivity and its layout.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The same application whose preferences MainActivity writes, so section can read them
     * directly.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Replaced on each open; create uses it to pause and resume the current activity.
     */
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    private MainActivity open() {
        // setup runs create, start and resume, so the screen is in its shown state when returned.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        // Drops the storage permission request made at start.
        while (shadowOf(main).getNextStartedActivity() != null) ;
        return main;
    }

    /** Clicks the shown button with that label, as a user does. */
    private void clickButton(String label) {
        ArrayList<View> found = new ArrayList<>();
        main.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        // Takes the first view found with that text, so the label must pick out the intended
        // button; idling afterward runs whatever the click posted to the main looper.
        found.get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Creates a profile on the create card, opened from the options menu once a profile shows;
     * returns the editor it opens, and comes back.
     */
    private Intent create(String name) {
        // With a profile shown the create card is hidden, so the options menu item brings it back,
        // as a user would.
        if (!visible(R.id.create_card)) {
            shadowOf(main).clickMenuItem(R.id.create_new_profile);
        }
        ((EditText) main.findViewById(R.id.resume_name_et)).setText(name);
        clickButton("Create");
        Intent editor = shadowOf(main).getNextStartedActivity();
        // Runs onPause then onResume on the same activity, as when the editor closes; the checks
        // after create rely on the screen as it stands after that resume.
        controller.pause().resume();
        return editor;
    }

    private NavigationView drawer() {
        return main.findViewById(R.id.nav_view);
    }

    private String shown() {
        return ((TextView) main.findViewById(R.id.resume_name_tv)).getText().toString();
    }

    /**
     * Compares with VISIBLE exactly, so INVISIBLE and GONE both count as hidden.
     */
    private boolean visible(int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    private void deleteDialogButton(int which) {
        clickButton("Delete");
        // The latest AlertDialog is the confirmation that Delete opened; BUTTON_POSITIVE confirms
        // and BUTTON_NEGATIVE cancels.
        ShadowAlertDialog.getLatestAlertDialog().getButton(which).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private SharedPreferences section(String profile, int suffix) {
        // Each section of a profile lives in its own preferences file named by the profile key
        // plus a string resource, for example profile0 followed by the basic_info_pref string.
        return app.getSharedPreferences(profile + app.getString(suffix), Context.MODE_PRIVATE);
    }

    private Intent drawerLink(int id) {
        // Triggers the item as the drawer would and returns the activity it started, or null if
        // none.
        drawer().getMenu().performIdentifierAction(id, 0);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void createKeepsNameAsProfileAndOpensEditor() {
        open();
        Intent editor = create("Alice");

        assertEquals(ResumeActivity.class.getName(), editor.getComponent().getClassName());
        // The first profile gets key profile0, and MainActivity's own preferences map that key to
        // the typed name.
        assertEquals("profile0", editor.getStringExtra("profile_number"));
        assertEquals("Alice", main.getPreferences(Context.MODE_PRIVATE).getString("profile0", null));
        assertEquals("Alice", shown());
        assertTrue(visible(R.id.view_card));
        assertFalse(visible(R.id.create_card));
        // Drawer index 0 is the fixed entry present even with no profiles; profiles start at index
        // 1.
        assertEquals("Alice", drawer().getMenu().getItem(1).getTitle().toString());
    }

    @Test
    public void createWithEmptyNameOnlyToasts() {
        open();
        clickButton("Create");

        assertEquals("Enter resume name", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(visible(R.id.create_card));
        // A drawer of size one means no profile entry was added.
        assertEquals(1, drawer().getMenu().size());
    }

    @Test
    public void reopenShowsLatestProfileAndOneEntryEach() {
        open();
        create("Alice");
        create("Bob");

        open();
        // A fresh activity shows the most recently created profile; the drawer holds the fixed
        // entry plus one per profile, in creation order.
        assertEquals("Bob", shown());
        assertTrue(visible(R.id.view_card));
        assertEquals(3, drawer().getMenu().size());
        assertEquals("Alice", drawer().getMenu().getItem(1).getTitle().toString());
        assertEquals("Bob", drawer().getMenu().getItem(2).getTitle().toString());
    }

    @Test
    public void pickedProfileIsShownAndEdited() {
        open();
        create("Alice");
        create("Bob");
        // After the reopen, drawer entry 1 is Alice; picking it makes her the active profile, so
        // Edit then opens profile0 rather than the latest.
        open();

        ((MenuBuilder) drawer().getMenu()).performItemAction(drawer().getMenu().getItem(1), 0);
        assertEquals("Alice", shown());

        clickButton("Edit");
        Intent editor = shadowOf(main).getNextStartedActivity();
        assertEquals(ResumeActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals("profile0", editor.getStringExtra("profile_number"));
    }

    @Test
    public void deleteClearsActiveProfileAndRebuildsScreen() {
        open();
        create("Alice");
        create("Bob");
        // Both profiles get a marker in all seven section files, so the checks below can tell that
        // only the deleted profile's files are emptied.
        int[] suffixes = {R.string.basic_info_pref, R.string.academics_pref, R.string.experience_pref,
                R.string.projects_pref, R.string.reference_pref, R.string.skill_hobby_pref, R.string.objective_pref};
        for (int suffix : suffixes) {
            section("profile0", suffix).edit().putString("k", "kept").commit();
            section("profile1", suffix).edit().putString("k", "gone").commit();
        }

        // Bob, the latest and shown profile, is profile1 and is the one deleted.
        deleteDialogButton(AlertDialog.BUTTON_POSITIVE);

        for (int suffix : suffixes) {
            assertTrue(section("profile1", suffix).getAll().isEmpty());
            assertEquals("kept", section("profile0", suffix).getString("k", null));
        }
        assertFalse(main.getPreferences(Context.MODE_PRIVATE).contains("profile1"));
        // Deleting ends the activity and starts a new MainActivity, which rebuilds the screen from
        // what remains.
        assertTrue(main.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        open();
        // Alice is the only profile left, so she is shown and the drawer has two entries.
        assertEquals("Alice", shown());
        assertEquals(2, drawer().getMenu().size());
    }

    @Test
    public void deletingPickedOlderProfileKeepsTheOthers() {
        open();
        create("Alice");
        create("Bob");
        // Seeded on Bob's profile1 so that deleting Alice can be shown to leave it alone.
        section("profile1", R.string.objective_pref).edit().putString("k", "kept").commit();
        ((MenuBuilder) drawer().getMenu()).performItemAction(drawer().getMenu().getItem(1), 0);
        deleteDialogButton(AlertDialog.BUTTON_POSITIVE);

        open();
        assertEquals("Bob", shown());
        assertEquals(2, drawer().getMenu().size());
        ((MenuBuilder) drawer().getMenu()).performItemAction(drawer().getMenu().getItem(1), 0);
        assertEquals("Bob", shown());
        // Profile numbers are not reused: with profile0 deleted and profile1 left, the next
        // profile becomes profile2.
        assertEquals("profile2", create("Carol").getStringExtra("profile_number"));
        assertEquals("kept", section("profile1", R.string.objective_pref).getString("k", null));

        // The latest goes, and the next one left is shown past the deleted Alice.
        open();
        deleteDialogButton(AlertDialog.BUTTON_POSITIVE);
        open();
        assertEquals("Bob", shown());
        deleteDialogButton(AlertDialog.BUTTON_POSITIVE);
        // After Carol and then Bob are deleted no profile remains, so the create card returns.
        open();
        assertTrue(visible(R.id.create_card));
    }

    @Test
    public void deletingLastProfileBringsBackCreateCard() {
        open();
        create("Alice");
        deleteDialogButton(AlertDialog.BUTTON_POSITIVE);

        open();
        assertTrue(visible(R.id.create_card));
        assertFalse(visible(R.id.view_card));
        assertEquals(1, drawer().getMenu().size());
    }

    @Test
    public void cancelKeepsProfile() {
        open();
        create("Alice");
        section("profile0", R.string.objective_pref).edit().putString("k", "kept").commit();

        // Cancelling leaves the activity running and the profile's files untouched.
        deleteDialogButton(AlertDialog.BUTTON_NEGATIVE);

        assertFalse(main.isFinishing());
        assertEquals("kept", section("profile0", R.string.objective_pref).getString("k", null));
        open();
        assertEquals("Alice", shown());
    }

    @Test
    public void optionsMenuShowsEmptyCreateCard() {
        open();
        create("Alice");
        ((EditText) main.findViewById(R.id.resume_name_et)).setText("draft");

        // The draft was typed into the hidden create card's field; the menu item must show that
        // card with the field emptied.
        shadowOf(main).clickMenuItem(R.id.create_new_profile);

        assertTrue(visible(R.id.create_card));
        assertFalse(visible(R.id.view_card));
        assertEquals("", ((EditText) main.findViewById(R.id.resume_name_et)).getText().toString());
    }

    @Test
    public void drawerLinksStartTheirScreens() {
        open();
        // Each drawer link is checked only through the intent it starts; no target screen is
        // opened here.
        Intent more = drawerLink(R.id.more);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals(Uri.parse(app.getString(R.string.moreapp)), more.getData());

        // Robolectric records the store intent even with nothing to handle it, so this is the link
        // the activity tries first.
        Intent rate = drawerLink(R.id.Rateapp);
        assertEquals("market://details?id=" + app.getPackageName(), rate.getDataString());

        Intent share = drawerLink(R.id.nav_share);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));

        assertEquals(Aboutus.class.getName(), drawerLink(R.id.Contact).getComponent().getClassName());
        assertEquals(Privacy_policy.class.getName(), drawerLink(R.id.privacy).getComponent().getClassName());
    }

    @Test
    public void rateFallsBackToWebLinkWithoutStoreApp() {
        open();
        String web = "http://play.google.com/store/apps/details?id=" + app.getPackageName();
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        // Only the web page URL gets a resolver, and checkActivities makes starting an
        // unresolvable intent throw ActivityNotFoundException, so the store intent fails and the
        // activity must fall back to the web link.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);

        assertEquals(web, drawerLink(R.id.Rateapp).getDataString());
    }

    @Test
    public void aboutAndPrivacyPagesCloseWithUpArrow() throws Exception {
        Aboutus about = Robolectric.buildActivity(Aboutus.class).setup().get();
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());

        Privacy_policy privacy = Robolectric.buildActivity(Privacy_policy.class).setup().get();
        WebView page = privacy.findViewById(R.id.webView);
        String url = shadowOf(page).getLastLoadedUrl();
        assertEquals("file:///android_asset/PrivacyPolicy/PrivacyPolicy.html", url);
        // Reads the asset the page loaded, showing the URL points at a real file rather than only
        // matching a string.
        Scanner asset = new Scanner(privacy.getAssets().open(url.substring("file:///android_asset/".length())));
        assertTrue(asset.useDelimiter("\\A").next().contains("on your device"));
        shadowOf(privacy).clickMenuItem(android.R.id.home);
        assertTrue(privacy.isFinishing());
    }

    @Test
    public void backClosesOpenDrawerFirst() {
        open();
        DrawerLayout drawerLayout = main.findViewById(R.id.drawer_layout);
        // Passing false opens without animation, so the drawer is open at once.
        drawerLayout.openDrawer(GravityCompat.START, false);

        main.onBackPressed();
        // The closing slide ends on the frame drawn after it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.getWindow().getDecorView().draw(new Canvas(Bitmap.createBitmap(320, 480, Bitmap.Config.ARGB_8888)));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(main.isFinishing());

        // With the drawer closed, back reaches the activity and finishes it.
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void bannerIsAddedAndOpenedNotificationStartsSplash() {
        open();
        ViewGroup banner = main.findViewById(R.id.linearLayoutAdmob);
        // The banner is added in code as the container's first child.
        assertTrue(banner.getChildAt(0) instanceof AdView);

        // An opened notification handed to OneSignal leads to Splash being started from
        // MainActivity.
        OneSignal.handleNotificationOpen(new OSNotificationOpenResult());
        assertEquals(Splash.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
