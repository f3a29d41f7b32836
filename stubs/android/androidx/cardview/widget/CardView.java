/*
 * Stand-in for AndroidX CardView, which is served only from Google's repository: a FrameLayout,
 * so a card holds its content and takes clicks.
 */
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Unlike AndroidX CardView, this draws no card background, rounded corners or elevation.
 */
public class CardView extends FrameLayout {
    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
