/*
 * Stores the profile activity from its constructor. Each click starts StoryActivity from it, so
 * the new screen joins the same task and back stack.
 */
package app.nav.core;

import android.content.Intent;
import android.view.View;

import com.mivavel.flvarzan.StoryActivity;
import com.mivavel.flvarzan.Profile_activity;

/**
 * Opens StoryActivity over the profile screen, which stays open, so back returns to it.
 */
public class StoryNavListener implements View.OnClickListener{
    public final Profile_activity activity;
    public StoryNavListener(Profile_activity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), StoryActivity.class);
        activity.startActivity(intent);
    }
}
