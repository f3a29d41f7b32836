/*
 * Restarts the video view screen from a dialog button. The listener holds the PriceLoadTask it was
 * made for and reaches the screen through that task's activity field.
 */
package app.nav.core;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.ViewVideoActivity;

/**
 * Any button opens a new ViewVideoActivity, then finishes the owner's activity so back does
 * not return to it.
 */
public class RetryListener implements DialogInterface.OnClickListener {
    public final ViewVideoActivity.PriceLoadTask owner;
    public RetryListener(ViewVideoActivity.PriceLoadTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),ViewVideoActivity.class);
        owner.activity.startActivity(intent);
        // finish runs after startActivity, so the new copy has already been started when the old
        // screen closes.
        owner.activity.finish();
    }
}
