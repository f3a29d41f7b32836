/*
 * Click handler that opens FollowerActivity from Profile_activity; the profile screen stays in the
 * back stack, so Back returns to it, and the application context only builds the intent.
 */
package app.nav;

import android.content.Intent;
import android.view.View;

import com.mivavel.flvarzan.FollowerActivity;
import com.mivavel.flvarzan.Profile_activity;

public class FollowerNavListener implements View.OnClickListener{
    public final Profile_activity activity;
    public FollowerNavListener(Profile_activity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), FollowerActivity.class);
        activity.startActivity(intent);
    }
}
