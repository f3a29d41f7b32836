/*
 * Volley error callback. Its constructor ignores the Sendcode argument and keeps no state, so each
 * error only reaches the log at error level.
 */
package app.net.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivavel.flvarzan.Sendcode;

/**
 * Only logs the error; nothing on screen changes.
 */
public class SendcodeErrorListener implements Response.ErrorListener {
    public SendcodeErrorListener(Sendcode activity) {}
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("Sendcode", "onErrorResponse: " + volleyError.toString());
    }
}
