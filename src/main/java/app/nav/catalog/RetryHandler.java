/*
 * Restarts the Autolikebest20 screen from a dialog button. It keeps the PriceLoadTask it was made
 * for and reaches the screen through that task's activity field, both to start the new copy and to
 * close the old one.
 */
package app.nav.catalog;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.Autolikebest20Activity;

/**
 * Any button opens a new Autolikebest20Activity, then finishes the owner's activity so back does
 * not return to it.
 */
public class RetryHandler implements DialogInterface.OnClickListener {
    public final Autolikebest20Activity.PriceLoadTask owner;
    public RetryHandler(Autolikebest20Activity.PriceLoadTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),Autolikebest20Activity.class);
        owner.activity.startActivity(intent);
        // The old screen is finished only after the new one has been started.
        owner.activity.finish();
    }
}
