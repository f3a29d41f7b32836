/*
 * Static helpers that screens call with their own views and windows. Each method makes one or two
 * framework calls and keeps no state, so the methods can be called in any order. Like all view
 * work, they belong on the main thread.
 */
package app.common.ui.util;

import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The small UI steps that every screen repeats: dialog window background, toast background,
 * connection error dialog and the list's layout manager.
 */
public class UiHelper {
    /** With Color.TRANSPARENT, only the dialog layout's own background shows. */
    public static void setWindowBackground(int color, Window window) {
        window.setBackgroundDrawable(new ColorDrawable(color));
    }

    public static void showToast(Toast toast, int backgroundRes) {
        // A text toast has no view of its own for apps that target Android 11 or later, and
        // under Robolectric: it then shows with the system's background.
        View view = toast.getView();
        if (view != null) {
            view.setBackgroundResource(backgroundRes);
        }
        toast.show();
    }

    /** Logs why the load failed, then shows the dialog that the builder describes. */
    public static void showErrorDialog(AlertDialog.Builder builder, Exception e) {
        Log.e("UiHelper", "load failed", e);
        // create() builds a new dialog on every call, so the same builder can be shown again after
        // a later failure.
        builder.create().show();
    }

    public static void setLinearLayoutManager(int orientation, boolean reverse, RecyclerView recyclerView) {
        // The layout manager uses the RecyclerView's own context. With reverse set to true, items
        // fill from the end, so in a vertical list row 0 sits at the bottom.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), orientation, reverse));
    }
}
