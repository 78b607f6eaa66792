/*
 * Starts the app at Splash with the intent a launcher sends and checks where it leads: with a
 * network it starts MainActivity and finishes, offline it stays and shows a snackbar. print
 * describes the resulting MainActivity screen on standard output, from its visible card and its
 * drawer menu.
 */
package com.Lorvania;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;

import com.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The app's start, as Android starts its launcher activity. Run alone, {@link #startsMainActivity}
 * is the README's start command: it prints the screen that opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartAppTest {

    /**
     * Carries the launcher action and category and names Splash explicitly, so Splash sees the
     * same kind of intent as a real start.
     */
    private static final Intent LAUNCH = new Intent(Intent.ACTION_MAIN)
            .addCategory(Intent.CATEGORY_LAUNCHER)
            .setClassName("com.resumebuilder_cvmaker", Splash.class.getName());

    @Test
    public void startsMainActivity() {
        Splash splash = Robolectric.buildActivity(Splash.class, LAUNCH).setup().get();
        // Lets any work Splash posted to the main looper run before its started activities are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // MainActivity is built with the exact intent Splash sent, as the system would deliver it.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        print(main);
    }

    @Test
    public void offlineShowsSnackbarAndStays() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the shadow reports no connection.
        shadowOf(cm).setActiveNetworkInfo(null);
        ActivityController<Splash> controller = Robolectric.buildActivity(Splash.class, LAUNCH).setup();
        shadowOf(Looper.getMainLooper()).idle();

        // The snackbar's text view is found through the support design library's own id.
        TextView text = controller.get().findViewById(android.support.design.R.id.snackbar_text);
        assertEquals("No internet connection", text.getText().toString());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertFalse(controller.get().isFinishing());
    }

    private static void print(MainActivity main) {
        System.out.println("Screen: " + main.getClass().getName());
        boolean creating = main.findViewById(R.id.create_card).getVisibility() == View.VISIBLE;
        // The visible card tells whether a profile exists: the create card prints the name field's
        // hint, the view card prints the saved name.
        if (creating) {
            TextView name = main.findViewById(R.id.resume_name_et);
            System.out.println("Card: create a resume, field '" + name.getHint() + "', button Create");
        } else {
            TextView name = main.findViewById(R.id.resume_name_tv);
            System.out.println("Card: saved resume '" + name.getText() + "', buttons Edit, Delete");
        }
        Menu menu = ((NavigationView) main.findViewById(R.id.nav_view)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            System.out.println("Drawer: " + menu.getItem(i).getTitle());
            // Submenu items are printed indented under their parent entry.
            if (menu.getItem(i).hasSubMenu()) {
                Menu links = menu.getItem(i).getSubMenu();
                for (int j = 0; j < links.size(); j++) {
                    System.out.println("Drawer:   " + links.getItem(j).getTitle());
                }
            }
        }
    }
}
