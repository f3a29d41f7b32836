/*
 * Stand-in for AndroidX ConstraintLayout, which is served only from Google's repository: a
 * FrameLayout, which places unconstrained children as ConstraintLayout does.
 */
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Ignores constraint attributes, unlike AndroidX, so every child is placed by FrameLayout rules.
 */
public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
