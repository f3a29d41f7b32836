/*
 * Stand-in for AndroidX AppCompat's AppCompatActivity, which is served only from Google's
 * repository: a plain framework Activity, which is all the app's screens use of it.
 */
package androidx.appcompat.app;

import android.app.Activity;

/**
 * Unlike AppCompat's class, this one needs no Theme.AppCompat theme and has no support action bar.
 */
public class AppCompatActivity extends Activity {
}
