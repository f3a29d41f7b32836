/*
 * Stand-in for AndroidX AppCompat's AlertDialog, which is served only from Google's repository:
 * a framework AlertDialog whose Builder keeps the obfuscated members that the app calls
 * (a = the parameters, b(view) = setView, a() = create).
 */
package androidx.appcompat.app;

import android.content.Context;
import android.view.View;

public class AlertDialog extends android.app.AlertDialog {
    protected AlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {
        public final AlertController.AlertParams a = new AlertController.AlertParams();
        private final Context context;
        private final int themeResId;
        private View view;

        public Builder(Context context) {
            this(context, 0);
        }

        public Builder(Context context, int themeResId) {
            this.context = context;
            this.themeResId = themeResId;
        }

        public Builder b(View view) {
            this.view = view;
            return this;
        }

        public AlertDialog a() {
            AlertDialog dialog = new AlertDialog(context, themeResId);
            if (view != null) {
                dialog.setView(view);
            }
            if (a.c != 0) {
                dialog.setIcon(a.c);
            }
            dialog.setMessage(a.g);
            if (a.h != null) {
                dialog.setButton(BUTTON_POSITIVE, a.h, a.i);
            }
            return dialog;
        }
    }
}
