/*
 * Restarts the impression view screen from a dialog button. It keeps the ImpersionPriceTask it was
 * made for and reaches the screen through that task's activity field.
 */
package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.ViewImpersionActivity;

/**
 * Any button opens a new ViewImpersionActivity, then finishes the owner's activity so back does
 * not return to it.
 */
public class ImpersionRetryListener implements DialogInterface.OnClickListener {
    public final ViewImpersionActivity.ImpersionPriceTask owner;
    public ImpersionRetryListener(ViewImpersionActivity.ImpersionPriceTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),ViewImpersionActivity.class);
        owner.activity.startActivity(intent);
        // finish comes after startActivity, so the new copy has already been started when the old
        // screen is closed.
        owner.activity.finish();
    }
}
