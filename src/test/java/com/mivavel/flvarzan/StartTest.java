/*
 * Checks how the app starts. The manifest's launcher must be SplashActivity, which after a delay
 * starts sign-up, or the profile when a user is stored. Every declared activity must inflate a
 * layout, and the profile and story dialogs must show their strings and act on their buttons. Time
 * is stepped with idleFor on the paused main looper, so the splash delay is measured exactly, not
 * waited out.
 */
package com.mivavel.flvarzan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    /**
     * JUnit makes a new instance for each test, so this field is read again for every test.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsSplashThenSignUp() {
        // This is resolved from the manifest's launcher entry, so it fails if another activity is
        // marked as launcher.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Ui.open(SplashActivity.class, launch);
        assertEquals(app.getString(R.string.app_name), splash.textsplash.getText().toString());
        // Nothing is started at 1000 ms, and the next screen is started by 1500 ms. This pins the
        // splash delay between those two times.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void storedUserOpensProfile() {
        // commit writes synchronously, so the value is stored before the splash screen reads it.
        app.getSharedPreferences("user", Context.MODE_PRIVATE).edit().putString("user", "user1").commit();
        SplashActivity splash = Ui.open(SplashActivity.class);
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals(Profile_activity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void everyScreenShowsItsLayout() throws Exception {
        // GET_ACTIVITIES lists every activity in the manifest. Each one must load as an Activity
        // class and must open without a Backend running.
        ActivityInfo[] screens = app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities;
        for (ActivityInfo screen : screens) {
            Activity shown = Ui.open(Class.forName(screen.name).asSubclass(Activity.class));
            ViewGroup content = shown.findViewById(android.R.id.content);
            // android.R.id.content is the frame that setContentView fills, so no children there
            // means no layout was set.
            assertTrue(screen.name, content.getChildCount() > 0);
        }
    }

    @Test
    public void dialogsShowTheirTexts() {
        Profile_activity profile = Ui.open(Profile_activity.class);
        profile.fab.performClick();
        AlertDialog contact = ShadowAlertDialog.getLatestAlertDialog();
        assertTexts(contact, R.string.contactus, R.string.Textmessage, R.string.whatsapp, R.string.telegram);
        // Yes must start a view intent, and the icon must dismiss the dialog.
        contact.findViewById(R.id.buttonYes).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(profile).getNextStartedActivity().getAction());
        contact.findViewById(R.id.imageIcon).performClick();
        assertFalse(contact.isShowing());

        profile.rate.performClick();
        AlertDialog rate = ShadowAlertDialog.getLatestAlertDialog();
        assertTexts(rate, R.string.offer, R.string.offermsg, R.string.rate, R.string.close);
        rate.findViewById(R.id.buttonYes).performClick();
        // The rate button must open the store entry for this app's own package name.
        assertEquals("market://details?id=com.mivavel.flvarzan",
                shadowOf(profile).getNextStartedActivity().getDataString());
        rate.findViewById(R.id.buttonNo).performClick();
        assertFalse(rate.isShowing());

        StoryActivity story = Ui.open(StoryActivity.class);
        // The help dialog has only a message and a close button, so it is checked field by field
        // and not with assertTexts.
        story.helperDialogButton.performClick();
        AlertDialog help = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.texthelp), text(help, R.id.Textmessage));
        assertEquals(app.getString(R.string.closewindow), text(help, R.id.buttonclose));
        help.findViewById(R.id.buttonclose).performClick();
        assertFalse(help.isShowing());
    }

    /**
     * The contact and rate dialogs share these four view ids, so one helper checks both dialogs
     * against different strings.
     */
    private void assertTexts(AlertDialog dialog, int title, int message, int yes, int no) {
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(title), text(dialog, R.id.textTitle));
        assertEquals(app.getString(message), text(dialog, R.id.Textmessage));
        assertEquals(app.getString(yes), text(dialog, R.id.buttonYes));
        assertEquals(app.getString(no), text(dialog, R.id.buttonNo));
    }

    /**
     * Throws a ClassCastException if the view is not a TextView, and a NullPointerException if the
     * dialog has no view with that id.
     */
    private static String text(AlertDialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
