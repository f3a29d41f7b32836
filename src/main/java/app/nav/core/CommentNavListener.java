/*
 * Holds the profile activity passed to its constructor. On each click it starts CommentActivity
 * from that activity, so the new screen joins the same task and back stack.
 */
package app.nav.core;

import android.content.Intent;
import android.view.View;

import com.mivavel.flvarzan.CommentActivity;
import com.mivavel.flvarzan.Profile_activity;

/**
 * Opens CommentActivity over the profile screen, which stays open, so back returns to it.
 */
public class CommentNavListener implements View.OnClickListener{
    public final Profile_activity activity;
    public CommentNavListener(Profile_activity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), CommentActivity.class);
        activity.startActivity(intent);
    }
}
