/*
 * Exercises ResumeActivity under Robolectric: each test opens profile0, switches tabs by clicking
 * the tab views, types into the real fields, presses the real buttons and checks views, toasts,
 * dialogs and the per-section preferences files. Leaving a tab and coming back is used to prove a
 * section reloads from storage rather than from its views. The last tests fill every section, pick
 * a template on the Generate tab and build ShowResumeActivity from the started intent to inspect
 * the HTML it loads.
 */
package com;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.Models.BasicInfoModel;
import com.Models.Resume;
import com.Zalnevan.AcademicsFragment;
import com.Zalnevan.BasicInfoFragment;
import com.Zalnevan.ExperienceFragment;
import com.Zalnevan.GenerateFragment;
import com.Zalnevan.ObjectiveFragment;
import com.Zalnevan.PhotoFragment;
import com.Zalnevan.ProjectsFragment;
import com.Zalnevan.ReferenceFragment;
import com.Zalnevan.SkillHobbyFragment;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The resume editor's jobs, each through ResumeActivity's tabs and the real section fragments,
 * then generating the resume and showing it.
 */
@RunWith(RobolectricTestRunner.class)
public class ResumeActivityTest {

    /**
     * Tab view ids in tab order, so tab(n) clicks TABS[n - 1]; this order matches the section
     * fragments listed in the first test.
     */
    private static final int[] TABS = {R.id.id_1, R.id.id_2, R.id.id_3, R.id.id_4, R.id.id_5,
            R.id.id_6, R.id.id_7, R.id.id_8, R.id.id_9};
    /**
     * Field order name, address, email, number, cvtitle, so fill with prefix f types f0 to f4 and
     * cvtitle is f4; f2 is not a valid email, so tests that need a save overwrite it.
     */
    private static final int[] BASIC_INFO = {R.id.name_et, R.id.address_et, R.id.email_et,
            R.id.number_et, R.id.titlecv};
    private static final int[] ACADEMICS = {R.id.course_degree_et, R.id.institute_name_et, R.id.year_et};
    private static final int[] EXPERIENCE = {R.id.organiztion_et, R.id.designation_et,
            R.id.duration_from_et, R.id.duration_to_et};
    private static final int[] PROJECTS = {R.id.project_title_et, R.id.project_description_et,
            R.id.project_role_et};
    /**
     * The reference form reuses the designation_et id and lists designation before organization;
     * the round trip in listSection checks each value returns to its own field.
     */
    private static final int[] REFERENCES = {R.id.reference_name_et, R.id.designation_et,
            R.id.reference_organization_et, R.id.reference_email_et, R.id.reference_number_et};

    private final Context app = RuntimeEnvironment.getApplication();
    private ActivityController<ResumeActivity> controller;
    private ResumeActivity activity;

    /**
     * Always edits profile0; preferences written by an earlier open in the same test remain, so a
     * second open sees saved data.
     */
    private ResumeActivity open() {
        Intent intent = new Intent(app, ResumeActivity.class).putExtra("profile_number", "profile0");
        controller = Robolectric.buildActivity(ResumeActivity.class, intent).setup();
        activity = controller.get();
        idle();
        return activity;
    }

    private View screen() {
        return activity.getWindow().getDecorView();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void tab(int number) {
        click(TABS[number - 1]);
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        // Idles after every click so toasts, dialogs and fragment changes the click posted are in
        // place before the next check.
        idle();
    }

    private String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Types prefix + index into each field. */
    private static void fill(View root, int[] fields, String prefix) {
        // For example ACADEMICS with prefix a types a0, a1 and a2.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) root.findViewById(fields[i])).setText(prefix + i);
        }
    }

    private ViewGroup list(int id) {
        return activity.findViewById(id);
    }

    private String stored(int suffix, int key) {
        // Reads from profile0's section file, both the file suffix and the key taken from string
        // resources; null means nothing was saved.
        return app.getSharedPreferences("profile0" + app.getString(suffix), Context.MODE_PRIVATE)
                .getString(app.getString(key), null);
    }

    private AlertDialog tapChip(ViewGroup list, int index) {
        list.getChildAt(index).performClick();
        idle();
        // The latest AlertDialog is whatever the chip opened: the edit form for list sections, a
        // yes-or-no question for skills and hobbies.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /**
     * One list section's whole job: an empty form only toasts; Add appends a chip and empties the
     * form; the chip's dialog stays open on an empty field, then updates one entry and deletes the
     * other; the list comes back when the tab is left and opened again, each field in its place,
     * a typed "~" included.
     */
    private void listSection(int tab, int[] fields, int addButton, int listId) {
        open();
        tab(tab);
        click(addButton);
        // An empty form only toasts and adds no chip.
        assertEquals("Please fill the form", ShadowToast.getTextOfLatestToast());
        assertEquals(0, list(listId).getChildCount());

        fill(screen(), fields, "a");
        click(addButton);
        // A successful Add empties the form; checking the first field is enough.
        assertEquals("", text(screen(), fields[0]));
        fill(screen(), fields, "b");
        click(addButton);
        assertEquals(2, list(listId).getChildCount());
        // A chip shows its entry's first field.
        assertEquals("a0", ((TextView) list(listId).getChildAt(0)).getText().toString());

        AlertDialog edit = tapChip(list(listId), 0);
        // The edit dialog opens filled with the entry's saved values, for ACADEMICS the last field
        // reads a2.
        assertEquals("a" + (fields.length - 1), text(edit.getWindow().getDecorView(), fields[fields.length - 1]));
        // The c~ prefix puts the "~" list separator inside every value, so the final round trip
        // shows it does not split an entry.
        fill(edit.getWindow().getDecorView(), fields, "c~");
        ((EditText) edit.findViewById(fields[0])).setText("");
        edit.findViewById(addButton).performClick();
        // With the first field emptied, saving keeps the dialog open and toasts, so nothing typed
        // is lost.
        assertTrue(edit.isShowing());
        assertEquals("Please fill the form", ShadowToast.getTextOfLatestToast());
        ((EditText) edit.findViewById(fields[0])).setText("c~0");
        edit.findViewById(addButton).performClick();
        idle();
        // After the update the edited entry is no longer at index 0: deleting chip 0 removes the b
        // entry, and the only chip left holds the c~ values.
        tapChip(list(listId), 0).findViewById(R.id.delete).performClick();
        idle();

        // Leaving for another tab and back rebuilds the fragment, so the list now comes from
        // storage; tab 1 is the way out unless the section itself is tab 1.
        tab(tab == 1 ? 2 : 1);
        tab(tab);
        assertEquals(1, list(listId).getChildCount());
        View again = tapChip(list(listId), 0).getWindow().getDecorView();
        // Each field must hold c~ plus its own index, which catches values stored or read back in
        // the wrong order.
        for (int i = 0; i < fields.length; i++) {
            assertEquals("c~" + i, text(again, fields[i]));
        }
    }

    @Test
    public void tabsShowTheirSectionAndOnlyTheChosenIsHighlighted() {
        Class<?>[] sections = {BasicInfoFragment.class, AcademicsFragment.class, ExperienceFragment.class,
                ProjectsFragment.class, SkillHobbyFragment.class, ReferenceFragment.class,
                ObjectiveFragment.class, PhotoFragment.class, GenerateFragment.class};
        open();
        // The plain color int, compared against each tab's ColorDrawable.
        int primary = app.getResources().getColor(R.color.colorPrimary);
        for (int n = 1; n <= 9; n++) {
            tab(n);
            assertEquals(sections[n - 1],
                    activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getClass());
            for (int k = 1; k <= 9; k++) {
                int color = ((ColorDrawable) activity.findViewById(TABS[k - 1]).getBackground()).getColor();
                // Exactly one tab, the chosen one, carries colorPrimary; the others are white.
                assertEquals(k == n ? primary : Color.WHITE, color);
            }
        }
        // After recreation the container holds BasicInfoFragment again, not the last chosen
        // Generate tab.
        controller.recreate();
        assertEquals(BasicInfoFragment.class, controller.get().getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container).getClass());
    }

    @Test
    public void basicInfoIsSavedAsOneJsonAndShownAgain() {
        open();
        fill(screen(), BASIC_INFO, "f");
        ((EditText) activity.findViewById(R.id.email_et)).setText("Ada.L@mail-2.Example.com");
        click(R.id.save_basic_info_btn);

        // The whole section is one JSON string under one key, parsed here back into the model.
        BasicInfoModel saved = new Gson().fromJson(stored(R.string.basic_info_pref, R.string.key_basic_info),
                BasicInfoModel.class);
        assertEquals("f4", saved.getCvtitle());

        tab(2);
        tab(1);
        assertEquals("f0", text(screen(), R.id.name_et));
        assertEquals("Ada.L@mail-2.Example.com", text(screen(), R.id.email_et));
        assertEquals("f4", text(screen(), R.id.titlecv));
    }

    @Test
    public void basicInfoRejectsEmptyFieldAndBadEmail() {
        open();
        fill(screen(), BASIC_INFO, "f");
        ((EditText) activity.findViewById(R.id.address_et)).setText("");
        // An empty address is rejected before the email is looked at.
        click(R.id.save_basic_info_btn);
        assertEquals("Please fill the form", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.address_et)).setText("street");
        click(R.id.save_basic_info_btn);
        // With every field filled, the email f2 fails, the error is set on the email field itself
        // and nothing is stored.
        assertEquals("Invalid", ((EditText) activity.findViewById(R.id.email_et)).getError().toString());
        assertNull(stored(R.string.basic_info_pref, R.string.key_basic_info));
    }

    @Test
    public void academicsListIsEditedAndKept() {
        listSection(2, ACADEMICS, R.id.save_btn, R.id.academics_list);
    }

    @Test
    public void experienceListIsEditedAndKept() {
        listSection(3, EXPERIENCE, R.id.save_btn, R.id.experience_list);
    }

    @Test
    public void projectsListIsEditedAndKept() {
        listSection(4, PROJECTS, R.id.save_projects_btn, R.id.project_list);
    }

    @Test
    public void referencesListIsEditedAndKeptWithEachFieldInPlace() {
        listSection(6, REFERENCES, R.id.save_btn, R.id.reference_list);
    }

    @Test
    public void skillsAndHobbiesAreAddedDeletedAndKept() {
        open();
        tab(5);
        // Adding with an empty skill field adds no chip.
        click(R.id.add_skill_fab);
        assertEquals(0, list(R.id.skills_layout).getChildCount());
        for (String skill : new String[]{"Java", "SQL"}) {
            ((EditText) activity.findViewById(R.id.skills_et)).setText(skill);
            click(R.id.add_skill_fab);
        }
        ((EditText) activity.findViewById(R.id.hobby_et)).setText("Chess");
        click(R.id.add_hobby_fab);

        AlertDialog ask = tapChip(list(R.id.skills_layout), 0);
        // Tapping a skill chip asks before deleting; No keeps both chips and Yes removes Java.
        assertEquals("Are you sure to delete?", shadowOf(ask).getMessage().toString());
        ask.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        idle();
        assertEquals(2, list(R.id.skills_layout).getChildCount());
        tapChip(list(R.id.skills_layout), 0).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();

        tab(1);
        tab(5);
        // After leaving and reopening the tab, only SQL and the hobby Chess are loaded back.
        assertEquals(1, list(R.id.skills_layout).getChildCount());
        assertEquals("SQL", ((TextView) list(R.id.skills_layout).getChildAt(0)).getText().toString());
        assertEquals("Chess", ((TextView) list(R.id.hobbies_layout).getChildAt(0)).getText().toString());
    }

    @Test
    public void objectiveIsSavedAndShownAgain() {
        open();
        tab(7);
        ((EditText) activity.findViewById(R.id.objective_et)).setText("Build engines");
        click(R.id.save_obj_btn);
        // Saving confirms with a dialog titled saved as well as storing the text.
        assertEquals("saved", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("Build engines", stored(R.string.objective_pref, R.string.key_objective));

        tab(1);
        tab(7);
        assertEquals("Build engines", text(screen(), R.id.objective_et));
    }

    /** The device's media store: one image row, its _data column the file's path. */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider itself; the test sets them before
         * registering it.
         */
        static String imageId;
        static String imagePath;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA});
            // Answers only the external images table filtered by _id equal to imageId; any other
            // query gets an empty cursor with the same single column.
            if (uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                    && (MediaStore.Images.Media._ID + "=?").equals(selection) && args[0].equals(imageId)) {
                cursor.addRow(new Object[]{imagePath});
            }
            return cursor;
        }

        /**
         * The other operations return empty results; the photo test only queries.
         */
        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void photoNeedsBasicInfoThenKeepsPickedImagePath() throws Exception {
        open();
        tab(8);
        // A dialog must exist by now and must not be showing once the tab settles.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        click(R.id.take_pic_btn);
        // Without saved basic info the picker is not opened; the picked path is later stored under
        // the saved name.
        assertEquals("first Add basic_info", ShadowToast.getTextOfLatestToast());

        tab(1);
        fill(screen(), BASIC_INFO, "f");
        ((EditText) activity.findViewById(R.id.email_et)).setText("ada@example.com");
        click(R.id.save_basic_info_btn);
        // A real 4 by 4 PNG, so decoding the picked file yields a bitmap for the image view.
        File image = new File(app.getCacheDir(), "face.png");
        try (FileOutputStream out = new FileOutputStream(image)) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        MediaStoreProvider.imageId = "42";
        MediaStoreProvider.imagePath = image.getPath();
        // Registered under the media store authority, so content resolver queries for media reach
        // this provider.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);

        tab(8);
        click(R.id.take_pic_btn);
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        assertEquals("image/*", pick.intent.getType());
        // A media documents URI whose document id image:42 names the row the provider holds.
        Uri document = DocumentsContract.buildDocumentUri("com.android.providers.media.documents", "image:42");
        // Delivers the picker's result directly, as if the user chose that document.
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(document));
        idle();

        assertNotNull(((BitmapDrawable) ((ImageView) activity.findViewById(R.id.show_img)).getDrawable()).getBitmap());
        // The file path, not the URI, is kept in the default preferences under the basic info name
        // f0.
        assertEquals(image.getPath(), PreferenceManager.getDefaultSharedPreferences(app).getString("f0", null));
        tab(1);
        tab(8);
        // Once a path is stored, coming back to the tab relabels the button.
        assertEquals("change image", text(screen(), R.id.take_pic_btn));
    }

    /** Typed before each academics, experience, projects, skill, hobby and objective value. */
    private String mark = "";

    /** Fills the seven sections through their forms, one entry each, then opens Generate. */
    private void fillAllSections(boolean withReference) {
        open();
        fill(screen(), BASIC_INFO, "info");
        ((EditText) activity.findViewById(R.id.email_et)).setText("ada@example.com");
        click(R.id.save_basic_info_btn);
        // Tabs 2 to 4 get one entry each with prefixes list0~, list1~ and list2~, so the fourth
        // experience field reads list1~3 when mark is empty.
        int[][] lists = {ACADEMICS, EXPERIENCE, PROJECTS};
        int[] addButtons = {R.id.save_btn, R.id.save_btn, R.id.save_projects_btn};
        for (int i = 0; i < lists.length; i++) {
            tab(i + 2);
            fill(screen(), lists[i], mark + "list" + i + "~");
            click(addButtons[i]);
        }
        tab(5);
        ((EditText) activity.findViewById(R.id.skills_et)).setText(mark + "skillJava");
        click(R.id.add_skill_fab);
        ((EditText) activity.findViewById(R.id.hobby_et)).setText(mark + "hobbyChess");
        click(R.id.add_hobby_fab);
        // Leaving references out lets a test reach Generate's check for an empty reference
        // section.
        if (withReference) {
            tab(6);
            fill(screen(), REFERENCES, "ref");
            click(R.id.save_btn);
        }
        tab(7);
        ((EditText) activity.findViewById(R.id.objective_et)).setText(mark + "objectiveText");
        click(R.id.save_obj_btn);
        tab(9);
    }

    private Intent generate(int row) {
        ListView templates = activity.findViewById(R.id.templates_list);
        // row is zero-based and the template number sent is row plus one; performItemClick runs
        // the list's item click listener with a real row view.
        templates.performItemClick(templates.getAdapter().getView(row, null, templates), row, row);
        idle();
        // null when Generate refused and only toasted.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void generateNamesFirstMissingSection() {
        open();
        tab(9);
        // Ten rows, one per template.
        assertEquals(10, ((ListView) activity.findViewById(R.id.templates_list)).getAdapter().getCount());
        assertNull(generate(0));
        // With nothing saved the first section named is basic info.
        assertEquals("basic_info empty", ShadowToast.getTextOfLatestToast());

        fillAllSections(false);
        assertNull(generate(0));
        // With all but references filled, references are named, so the check reaches every
        // section.
        assertEquals("reference empty", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void generateStartsShowResumeWithTemplateNumber() {
        fillAllSections(true);
        Intent show = generate(2);
        assertEquals(ShowResumeActivity.class.getName(), show.getComponent().getClassName());
        // Row 2 is sent as template "3".
        assertEquals("3", show.getStringExtra("template"));
        Resume resume = new Gson().fromJson(show.getStringExtra("resume"), Resume.class);
        assertEquals("info0", resume.getBasicInfo().getName());
        assertEquals("objectiveText", resume.getObjective());
    }

    private String page(Intent show) {
        ShowResumeActivity screen = Robolectric.buildActivity(ShowResumeActivity.class, show).setup().get();
        WebView webView = screen.findViewById(R.id.resume_web_view);
        // The HTML string passed to loadDataWithBaseURL, as the shadow recorded it.
        return shadowOf(webView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void showResumeShowsEverySectionInChosenTemplate() {
        fillAllSections(true);
        String first = page(generate(0));
        // info2 is absent because the email field was overwritten with a valid address.
        String[] parts = {"info0", "info1", "info3", "info4", "ada@example.com", "objectiveText",
                "skillJava", "hobbyChess", "ref0", "ref1", "ref2", "ref3", "ref4"};
        for (String part : parts) {
            assertTrue(part, first.contains(part));
        }
        int[][] lists = {ACADEMICS, EXPERIENCE, PROJECTS};
        for (int list = 0; list < lists.length; list++) {
            for (int field = 0; field < lists[list].length; field++) {
                assertTrue(first.contains("list" + list + "~" + field));
            }
        }
        // No template mark may survive, and with no stored photo path there is no img tag.
        assertFalse(first.contains("{{"));
        assertFalse(first.contains("<img"));
        // Two templates must give different pages.
        assertNotEquals(first, page(generate(1)));

        // The path PhotoFragment keeps for a picked photo, under the name.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("info0", "/sdcard/face.png").commit();
        // Uri.fromFile turns the stored path into a file URI with three slashes.
        assertTrue(page(generate(0)).contains("<img class=\"photo\" src=\"file:///sdcard/face.png\""));
    }

    @Test
    public void showResumeShowsTypedMarkupAsTextInEveryTemplate() {
        // Puts a <u> tag in front of every academics, experience, projects, skill, hobby and
        // objective value.
        mark = "<u>";
        fillAllSections(true);
        for (int row = 0; row < 10; row++) {
            String page = page(generate(row));
            // No raw tag may appear anywhere in any template's page, and the objective must show
            // the tag escaped as text.
            assertFalse("template " + (row + 1), page.contains("<u>"));
            assertTrue(page.contains("&lt;u&gt;objectiveText"));
        }
    }
}
