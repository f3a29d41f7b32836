/*
 * Stand-in for AndroidX AppCompat's AlertController, which is served only from Google's
 * repository: just its AlertParams, under the obfuscated field names that the app sets.
 */
package androidx.appcompat.app;

import android.content.DialogInterface;

public class AlertController {
    public static class AlertParams {
        /** Icon resource id, 0 for none. */
        public int c;
        /** Message. */
        public CharSequence g;
        /** Positive button text. */
        public CharSequence h;
        /** Positive button listener. */
        public DialogInterface.OnClickListener i;
    }
}
