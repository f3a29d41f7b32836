/*
 * Restarts the IGTV view screen from a dialog button. The listener holds the IgtvPriceTask it was
 * built for and reaches the screen through that task's activity field.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.ViewIgtvActivity;

/**
 * Any button opens a new ViewIgtvActivity, then finishes the owner's activity so back does
 * not return to it.
 */
public class IgtvRetryListener implements DialogInterface.OnClickListener {
    public final ViewIgtvActivity.IgtvPriceTask owner;
    public IgtvRetryListener(ViewIgtvActivity.IgtvPriceTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),ViewIgtvActivity.class);
        owner.activity.startActivity(intent);
        // The old screen is finished after the new one has been started, so the new copy is
        // already on its way.
        owner.activity.finish();
    }
}
