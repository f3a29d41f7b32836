/*
 * Dialog button handler that reloads CommentReelsActivity: ignoring which button was pressed, it
 * starts a new instance from the ReelsPriceTask's activity, then finishes the old one so Back
 * skips it.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.CommentReelsActivity;

public class CommentReelsDialogListener implements DialogInterface.OnClickListener {
    public final CommentReelsActivity.ReelsPriceTask owner;
    public CommentReelsDialogListener(CommentReelsActivity.ReelsPriceTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),CommentReelsActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
