/*
 * Restarts the AutolikeIrani5 screen from a dialog button. It keeps the PriceLoadTask it was made
 * for and uses that task's activity field to start the new copy and finish the old one.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.AutolikeIrani5Activity;

/**
 * Any button opens a new AutolikeIrani5Activity, then finishes the owner's activity so back does
 * not return to it.
 */
public class RetryActionListener implements DialogInterface.OnClickListener {
    public final AutolikeIrani5Activity.PriceLoadTask owner;
    public RetryActionListener(AutolikeIrani5Activity.PriceLoadTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),AutolikeIrani5Activity.class);
        owner.activity.startActivity(intent);
        // The old screen is finished only once the new one has been started.
        owner.activity.finish();
    }
}
