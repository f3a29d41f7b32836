/*
 * Restarts the story view screen from a dialog button. The listener holds the StoryPriceTask it
 * was built for and reaches the screen through that task's activity field.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.ViewStoryActivity;

/**
 * Any button opens a new ViewStoryActivity, then finishes the owner's activity so back does
 * not return to it.
 */
public class StoryRetryListener implements DialogInterface.OnClickListener {
    public final ViewStoryActivity.StoryPriceTask owner;
    public StoryRetryListener(ViewStoryActivity.StoryPriceTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),ViewStoryActivity.class);
        owner.activity.startActivity(intent);
        // finish follows startActivity, so the new copy has already been started when the old
        // screen closes.
        owner.activity.finish();
    }
}
