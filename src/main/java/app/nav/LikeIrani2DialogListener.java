/*
 * Dialog button handler that reloads LikeActivity_irani2: ignoring which button was pressed, it
 * starts a new instance from the PriceFetchTask's activity, then finishes the old one so Back
 * skips it.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.LikeActivity_irani2;

public class LikeIrani2DialogListener implements DialogInterface.OnClickListener {
    public final LikeActivity_irani2.PriceFetchTask owner;
    public LikeIrani2DialogListener(LikeActivity_irani2.PriceFetchTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),LikeActivity_irani2.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
