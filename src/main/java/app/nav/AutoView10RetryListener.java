/*
 * Restarts the AutoView10 screen from a dialog button. The listener keeps the price loader it was
 * built for and reaches the screen through that loader's activity field.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.AutoView10Activity;

/**
 * Any button opens a new AutoView10Activity, then finishes the owner's activity so back does
 * not return to it.
 */
public class AutoView10RetryListener implements DialogInterface.OnClickListener {
    public final AutoView10Activity.PriceLoader owner;
    public AutoView10RetryListener(AutoView10Activity.PriceLoader owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),AutoView10Activity.class);
        owner.activity.startActivity(intent);
        // finish runs after startActivity, so the new copy has already been started when the old
        // screen closes.
        owner.activity.finish();
    }
}
