/*
 * Dialog button handler that reloads CommentIraniActivity: ignoring which button was pressed, it
 * starts a new instance from the IraniPriceTask's activity, then finishes the old one so Back
 * skips it.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.CommentIraniActivity;

public class CommentIraniDialogListener implements DialogInterface.OnClickListener {
    public final CommentIraniActivity.IraniPriceTask owner;
    public CommentIraniDialogListener(CommentIraniActivity.IraniPriceTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),CommentIraniActivity.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
