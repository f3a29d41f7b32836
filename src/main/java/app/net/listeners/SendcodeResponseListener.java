/*
 * Volley success callback that holds the Sendcode screen plus the name and phone it was given. It
 * acts on the JSON reply's status field, which is also written to the error log on every reply.
 */
package app.net.listeners;

import android.content.Intent;
import android.util.Log;

import com.android.volley.Response;
import com.mivavel.flvarzan.Profile_activity;
import com.mivavel.flvarzan.Sendcode;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the "ok" status opens the profile; every other status is logged and leaves Sendcode as
 * it is, so the user can type the code again.
 */
public class SendcodeResponseListener implements Response.Listener<JSONObject> {
    public final Sendcode activity;
    public final String name, phone;
    public SendcodeResponseListener(Sendcode activity, String name, String phone) {
        this.activity = activity;
        this.name = name;
        this.phone = phone;
    }
    @Override
    public void onResponse(JSONObject response) {
        try {
            // A reply with no status key throws JSONException, which the catch only prints. The
            // screen therefore stays as it is, just as it does for an unknown status.
            String status = response.getString("status");
            Log.e("Sendcode", "onResponse: " + status);
            switch (status) {
                case "ok":
                    // Profile_activity reads the same "name" and "phone" keys.
                    Intent intent = new Intent(activity.getApplicationContext(), Profile_activity.class);
                    intent.putExtra("name", name);
                    intent.putExtra("phone", phone);
                    activity.startActivity(intent);
                    // Because Sendcode is finished here, back from the profile does not return to
                    // code entry.
                    activity.finish();
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
