/*
 * Volley error callback that only logs the error under the MainActivity tag; the activity passed
 * to the constructor is not kept.
 */
package app.nav;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivavel.flvarzan.MainActivity;

public class VolleyErrorListener implements Response.ErrorListener {
    public VolleyErrorListener(MainActivity activity) {}
    @Override
    public void onErrorResponse(VolleyError volleyError) {
        Log.e("MainActivity", "onErrorResponse: " + volleyError.toString());
    }
}
