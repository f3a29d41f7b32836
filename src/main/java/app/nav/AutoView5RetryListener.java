/*
 * Restarts the AutoView5 screen from a dialog button. It holds the price loader it was built for
 * and reaches the screen only through that loader's activity field.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.AutoView5Activity;

/**
 * Any button opens a new AutoView5Activity, then finishes the owner's activity so back does
 * not return to it.
 */
public class AutoView5RetryListener implements DialogInterface.OnClickListener {
    public final AutoView5Activity.PriceLoader owner;
    public AutoView5RetryListener(AutoView5Activity.PriceLoader owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),AutoView5Activity.class);
        owner.activity.startActivity(intent);
        // The old screen is finished only after the new one has been started, so the task always
        // has a screen.
        owner.activity.finish();
    }
}
