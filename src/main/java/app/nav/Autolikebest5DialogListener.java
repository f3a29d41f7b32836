/*
 * Dialog button handler that reloads Autolikebest5Activity: whichever button was pressed, it
 * starts a new instance from the price task's activity and then finishes that old instance, so
 * Back skips it.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.Autolikebest5Activity;

public class Autolikebest5DialogListener implements DialogInterface.OnClickListener {
    public final Autolikebest5Activity.PriceFetchTask owner;
    public Autolikebest5DialogListener(Autolikebest5Activity.PriceFetchTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),Autolikebest5Activity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
