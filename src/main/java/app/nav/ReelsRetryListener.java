/*
 * Restarts the reels view screen from a dialog button. The listener holds the ReelsPriceTask it
 * was built for and reaches the screen through that task's activity field.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.ViewReelsActivity;

/**
 * Any button opens a new ViewReelsActivity, then finishes the owner's activity so back does
 * not return to it.
 */
public class ReelsRetryListener implements DialogInterface.OnClickListener {
    public final ViewReelsActivity.ReelsPriceTask owner;
    public ReelsRetryListener(ViewReelsActivity.ReelsPriceTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),ViewReelsActivity.class);
        owner.activity.startActivity(intent);
        // finish runs after startActivity, so the new copy has already been started when the old
        // screen closes.
        owner.activity.finish();
    }
}
