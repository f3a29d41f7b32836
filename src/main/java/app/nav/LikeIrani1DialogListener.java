/*
 * Dialog button handler that reloads LikeActivity_irani1: ignoring which button was pressed, it
 * starts a new instance from the PriceLoadTask's activity, then finishes the old one so Back skips
 * it.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.LikeActivity_irani1;

public class LikeIrani1DialogListener implements DialogInterface.OnClickListener {
    public final LikeActivity_irani1.PriceLoadTask owner;
    public LikeIrani1DialogListener(LikeActivity_irani1.PriceLoadTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),LikeActivity_irani1.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
