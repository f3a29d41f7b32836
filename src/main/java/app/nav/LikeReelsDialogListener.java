/*
 * Dialog button handler that reloads LikeActivity_Reels: ignoring which button was pressed, it
 * starts a new instance from the PriceLoadTask's activity, then finishes the old one so Back skips
 * it.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.LikeActivity_Reels;

public class LikeReelsDialogListener implements DialogInterface.OnClickListener {
    public final LikeActivity_Reels.PriceLoadTask owner;
    public LikeReelsDialogListener(LikeActivity_Reels.PriceLoadTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),LikeActivity_Reels.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
