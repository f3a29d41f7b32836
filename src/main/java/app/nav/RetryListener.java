/*
 * Restarts whichever of two screens created it. Each constructor keeps only the owner task's
 * activity, not the task itself. onClick then rebuilds the Intent from that activity's runtime
 * class.
 */
package app.nav;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.AutoComment5Activity;
import com.mivavel.flvarzan.AutolikeIrani10Activity;

/**
 * Retry of two screens: any button opens a new copy of the owner task's screen, then finishes
 * the old one so back does not return to it.
 */
public class RetryListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    public RetryListener(AutoComment5Activity.PriceFetchTask owner) {this.activity = owner.activity;}
    public RetryListener(AutolikeIrani10Activity.PriceLoadTask owner) {this.activity = owner.activity;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        // getClass() returns the screen's own class, so one listener serves both screens without
        // naming either one.
        Intent intent = new Intent(activity.getApplicationContext(),activity.getClass());
        activity.startActivity(intent);
        activity.finish();
    }
}
