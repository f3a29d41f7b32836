package app.nav;

import android.util.Log;

import com.mivavel.flvarzan.MainActivity;

/**
 * Only logs the error; the activity argument is not kept, so nothing on screen changes.
 */
public class VolleyErrorListener implements c.a.b.q.a {
    public VolleyErrorListener(MainActivity activity) {}
    @Override
    public void a(c.a.b.u volleyError) {
        Log.e("MainActivity", "onErrorResponse: " + volleyError.toString());
    }
}
