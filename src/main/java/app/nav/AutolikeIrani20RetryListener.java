/*
 * Restarts the AutolikeIrani20 screen from a dialog button. It keeps the PriceLoadTask it was made
 * for and uses that task's activity field both to start the new copy and to close the old one.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.AutolikeIrani20Activity;

/**
 * Any button opens a new AutolikeIrani20Activity, then finishes the owner's activity so back does
 * not return to it.
 */
public class AutolikeIrani20RetryListener implements DialogInterface.OnClickListener {
    public final AutolikeIrani20Activity.PriceLoadTask owner;
    public AutolikeIrani20RetryListener(AutolikeIrani20Activity.PriceLoadTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),AutolikeIrani20Activity.class);
        owner.activity.startActivity(intent);
        // finish follows startActivity, so the new copy has already been started when the old
        // screen closes.
        owner.activity.finish();
    }
}
