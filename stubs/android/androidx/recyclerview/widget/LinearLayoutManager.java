/*
 * Stand-in for AndroidX RecyclerView's LinearLayoutManager, which is served only from Google's
 * repository: the orientation and order in which the stand-in RecyclerView lays out its rows.
 */
package androidx.recyclerview.widget;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Not a RecyclerView.LayoutManager as in AndroidX, and its context argument is ignored.
 */
public class LinearLayoutManager {
    public static final int VERTICAL = LinearLayout.VERTICAL;

    final int orientation;
    final boolean reverseLayout;

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }
}
