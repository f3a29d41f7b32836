/*
 * Restarts the Autolikebest10 screen from a dialog button. It holds the PriceLoadTask it was built
 * for and uses that task's activity field to start the new copy and to finish the old one.
 */
package app.nav.catalog;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.Autolikebest10Activity;

/**
 * Any button opens a new Autolikebest10Activity, then finishes the owner's activity so back does
 * not return to it.
 */
public class RetryListener implements DialogInterface.OnClickListener {
    public final Autolikebest10Activity.PriceLoadTask owner;
    public RetryListener(Autolikebest10Activity.PriceLoadTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),Autolikebest10Activity.class);
        owner.activity.startActivity(intent);
        // finish comes after startActivity, so the new copy has already been started when the old
        // screen closes.
        owner.activity.finish();
    }
}
