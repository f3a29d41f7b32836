/*
 * Dialog button handler that reloads FollowerActivity_irani1: whichever button was pressed, it
 * starts a new instance from the price task's activity and then finishes the old one, so Back
 * skips it.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.FollowerActivity_irani1;

public class FollowerIrani1DialogListener implements DialogInterface.OnClickListener {
    public final FollowerActivity_irani1.PriceFetchTask owner;
    public FollowerIrani1DialogListener(FollowerActivity_irani1.PriceFetchTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),FollowerActivity_irani1.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
