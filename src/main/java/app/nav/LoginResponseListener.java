/*
 * Handles the login server's JSON reply for MainActivity: when status is "ok" it shows the
 * progress bar, disables the save button and moves to Sendcode, passing the returned user id plus
 * the phone and name typed into the form.
 */
package app.nav;

import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.mivavel.flvarzan.MainActivity;
import com.mivavel.flvarzan.Sendcode;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginResponseListener implements Response.Listener<JSONObject> {
    public final MainActivity activity;
    public LoginResponseListener(MainActivity activity) {this.activity = activity;}
    @Override
    public void onResponse(JSONObject response) {
        try {
            String status = response.getString("status");
            Log.e("MainActivity", "onResponse: " + status);
            // Only "ok" is acted on; any other status is just logged and the user stays on the
            // form.
            switch (status) {
                case "ok":
                    Log.e("MainActivity", "onResponse: " + response.toString());
                    activity.progressBar.setVisibility(View.VISIBLE);
                    activity.btnsave.setEnabled(false);
                    Intent intent = new Intent(activity.getApplicationContext(), Sendcode.class);
                    intent.putExtra("user", response.getString("userid"));
                    intent.putExtra("phone", activity.phoneinput.getText().toString());
                    intent.putExtra("name", activity.nameinput.getText().toString());
                    activity.startActivity(intent);
                    // Finishing MainActivity means Back from Sendcode does not return to this
                    // form.
                    activity.finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
