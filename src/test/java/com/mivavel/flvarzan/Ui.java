/*
 * Wraps Robolectric so that tests drive the app step by step. open builds an activity and takes it
 * through its whole start lifecycle, follow opens the screen that another one started, and waitFor
 * pumps the main looper while background threads finish their work. A test chains them: open a
 * screen, click, waitFor the result, then follow.
 */
package com.mivavel.flvarzan;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Steps that the tests take as a user would: open a screen, follow to the next, wait for work. */
final class Ui {
    private Ui() {}

    static <T extends Activity> T open(Class<T> screen) {
        // The default intent names only the class and carries no extras.
        return open(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, postCreate, resume and visible, so its
        // views exist and its start-up work is already posted.
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that {@code from} started last, opened with its intent. */
    static Activity follow(Activity from) throws ClassNotFoundException {
        // This takes the intent from the queue. Passing the same intent on lets its extras reach
        // the new screen.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertNotNull("no screen was started", next);
        return open(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next);
    }

    /** Runs the main looper until the background work that it waits for has posted its result. */
    static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // The deadline is 20 seconds of wall-clock time. The condition is checked before any
        // idling, so a condition that already holds returns at once.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            // idle runs the tasks already posted to the main looper. The sleep then gives
            // background threads time to post more.
            shadowOf(getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
