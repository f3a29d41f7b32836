/*
 * Click handler that opens ViewActivity from Profile_activity; the profile screen is not finished,
 * so Back returns to it, and the application context only builds the intent.
 */
package app.nav;

import android.content.Intent;
import android.view.View;

import com.mivavel.flvarzan.Profile_activity;
import com.mivavel.flvarzan.ViewActivity;

public class ViewNavListener implements View.OnClickListener{
    public final Profile_activity activity;
    public ViewNavListener(Profile_activity activity) {this.activity = activity;}
    @Override
    public void onClick(View v) {
        Intent intent = new Intent(activity.getApplicationContext(), ViewActivity.class);
        activity.startActivity(intent);
    }
}
