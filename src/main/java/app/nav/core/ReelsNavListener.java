/*
 * Keeps the profile activity given at construction. Each click starts ReelsActivity from it, which
 * places the new screen in the same task and back stack.
 */
package app.nav.core;

import android.content.Intent;
import android.view.View;

import com.mivavel.flvarzan.ReelsActivity;
import com.mivavel.flvarzan.Profile_activity;

/**
 * Opens ReelsActivity over the profile screen, which stays open, so back returns to it.
 */
public class ReelsNavListener implements View.OnClickListener{
    public final Profile_activity activity;
    public ReelsNavListener(Profile_activity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ReelsActivity.class);
        activity.startActivity(intent);
    }
}
