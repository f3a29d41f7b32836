/*
 * Click handler that opens LikeActivity from Profile_activity; the profile screen is not finished,
 * so Back returns to it, and the application context only builds the intent.
 */
package app.nav;

import android.content.Intent;
import android.view.View;

import com.mivavel.flvarzan.LikeActivity;
import com.mivavel.flvarzan.Profile_activity;

public class LikeNavListener implements View.OnClickListener{
    public final Profile_activity activity;
    public LikeNavListener(Profile_activity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), LikeActivity.class);
        activity.startActivity(intent);
    }
}
