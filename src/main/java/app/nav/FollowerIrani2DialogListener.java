package app.nav;

import android.content.DialogInterface;
import android.content.Intent;

import com.mivavel.flvarzan.FollowerActivity_irani2;

/**
 * The button index is ignored; the click opens a fresh FollowerActivity_irani2, then finishes
 * the owner's activity, removing it from the back stack.
 */
public class FollowerIrani2DialogListener implements DialogInterface.OnClickListener {
    public final FollowerActivity_irani2.PriceFetchTask owner;
    public FollowerIrani2DialogListener(FollowerActivity_irani2.PriceFetchTask owner) {this.owner = owner;}
    @Override
    public void onClick(DialogInterface dialog, int which){
        Intent intent = new Intent(owner.activity.getApplicationContext(),FollowerActivity_irani2.class);
        owner.activity.startActivity(intent);
        owner.activity.finish();
    }
}
