/*
 * Loads a price list from a fixed backend URL on a background thread and parses the JSON reply
 * into StringBundle items. It then binds those items, together with a fixed array of ten payment
 * links, to a vertical RecyclerView through PriceAdapter. onCreate creates the empty prices list,
 * then starts PriceLoadTask. Its doInBackground returns the raw response text, or an empty or
 * partial string on failure. Its onPostExecute runs on the main thread, appends parsed items to
 * prices, shows a toast and a retry dialog when parsing fails, and always installs a new adapter.
 * The contact, help, home and back buttons work the same way as on the other menu screens.
 */
package com.mivavel.flvarzan;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.ui.util.UiHelper;

import app.nav.PriceAdapter;
import app.nav.RetryListener;
import app.nav.StringBundle;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutolikeIrani10Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Filled only by PriceLoadTask.onPostExecute, which appends and never clears. This list object
     * is handed to every adapter the task creates.
     */
    public List<StringBundle> prices;
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton, helperHomeButton, helperBackButton;
    public FloatingActionButton fab;
    public AlertDialog.Builder alertBuilder;
    /**
     * Ten fixed links passed to PriceAdapter alongside the price list. Their use per row is
     * decided inside the adapter.
     */
    public String[] links = {"https://zarinp.al/100001","https://zarinp.al/100002","https://zarinp.al/100003",
            "https://zarinp.al/100004","https://zarinp.al/100005","https://zarinp.al/100006",
            "https://zarinp.al/100007","https://zarinp.al/100008","https://zarinp.al/100009",
            "https://zarinp.al/100010"};


    /**
     * Declared as an inner class so it can reach prices, recyclerView and the activity context of
     * the enclosing screen. Under AsyncTask, doInBackground runs off the main thread and
     * onPostExecute runs on it with the returned string.
     */
    public class PriceLoadTask extends AsyncTask<String, Void, String> {
        public final AutolikeIrani10Activity activity = AutolikeIrani10Activity.this;
        @Override
        public String doInBackground(String... urls) {
            URL url;
            HttpURLConnection urlConnection = null;
            // Starts empty and is returned as-is on failure. An empty string makes new
            // JSONObject("") throw JSONException, which sends onPostExecute down the error path.
            String result = "";
            try {
                try {
                    url = new URL("https://backend.example/verifysms/priceauto10.php"); // connect to php
                    urlConnection = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = urlConnection.getInputStream();
                    InputStreamReader reader = new InputStreamReader(inputStream);

                    // Reads one char at a time until read returns -1, building the string by
                    // concatenation. The reader decodes with the platform default charset.
                    int data = reader.read();
                    while (data != -1) {
                        char current = (char) data;
                        result += current;

                        data = reader.read();
                    }
                    // Returning inside the try still runs the finally block, so the connection is
                    // disconnected on success as well as on I/O failure.
                    return result;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        public void onPostExecute(String s) {
            try {
                // Expects an object whose "pricefollower" array holds objects with string fields
                // "id", "price" and "image". A missing key makes getString throw. For example, if
                // the third of five entries lacks "price", entries one and two are already in
                // prices when the error branch runs.
                JSONObject jsonObject = new JSONObject(s);
                JSONArray jsonArray = jsonObject.getJSONArray("pricefollower");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    StringBundle itemList = new StringBundle();
                    itemList.first = (object.getString("id"));
                    itemList.second = (object.getString("price"));
                    itemList.third = (object.getString("image"));
                    prices.add(itemList);
                }

            } catch (JSONException e) {
                // Any parse failure, including the empty result from a failed request, is reported
                // as a connection problem with a toast and a dialog.
                UiHelper.showToast(Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG), R.drawable.toast);
                alertBuilder = new AlertDialog.Builder(AutolikeIrani10Activity.this);
                alertBuilder.setIcon(R.drawable.ic_signal);
                alertBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // The retry button's listener receives this task. Because an AsyncTask instance
                // can execute only once, retrying has to start a new task.
                RetryListener retryListener = new RetryListener(this);
                alertBuilder.setPositiveButton("تلاش مجدد", retryListener);
                // A screen that the user has left has no window to show the dialog in.
                if (!AutolikeIrani10Activity.this.isFinishing()) {
                    UiHelper.showErrorDialog(alertBuilder, e);
                }
            }
            // Runs after both success and failure, so the list shows whatever was parsed, possibly
            // nothing. Each completion replaces the adapter and layout manager.
            PriceAdapter adapter = new PriceAdapter(AutolikeIrani10Activity.this, prices, links);
            // Vertical orientation, not reversed, so items appear in the order the JSON array
            // lists them.
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(adapter);
        }
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolike_irani10);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Must be created before the task starts, because onPostExecute appends to it and passes
        // it to the adapter.
        prices = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        fab = findViewById(R.id.fab);
        helperDialogButton = findViewById(R.id.helperdialog);
        helperHomeButton = findViewById(R.id.helperhome);
        helperBackButton = findViewById(R.id.helperback);
        // A new task is needed per load, since AsyncTask allows a single execute per instance. The
        // request starts before any button listener is wired.
        PriceLoadTask task = new PriceLoadTask();
        task.execute();
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Contact dialog: creating it before setting the listeners lets the icon listener
                // dismiss it. The two buttons open fixed external links, and the null-checked
                // window gets a transparent background before show.
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutolikeIrani10Activity.this, R.style.AlertDialogTheme);
                final View view1 = LayoutInflater.from(AutolikeIrani10Activity.this).inflate(R.layout.layout_warning_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                final AlertDialog alertDialogWarning = builder.create();
                view1.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/10000000000"));
                        startActivity(intent);
                    }
                });
                view1.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_support"));
                        startActivity(intent);
                    }
                });
                view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogWarning.dismiss();
                    }
                });
                if (alertDialogWarning.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialogWarning.getWindow());
                }
                alertDialogWarning.show();
            }
        });
        helperHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                // Finishing after starting the profile screen keeps this screen out of the back
                // stack.
                finish();
            }
        });
        helperBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Help dialog built fresh on each tap, with a single close button that dismisses
                // it.
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutolikeIrani10Activity.this, R.style.AlertDialogTheme);
                final View view1 = LayoutInflater.from(AutolikeIrani10Activity.this).inflate(R.layout.layout_help_dialog,(ConstraintLayout)findViewById(R.id.layoutDialogContainer));
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view1.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));
                final AlertDialog alertDialogWarning = builder.create();
                view1.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogWarning.dismiss();
                    }
                });
                if(alertDialogWarning.getWindow()!=null)
                {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialogWarning.getWindow());
                }
                alertDialogWarning.show();
            }
        });
    }
}
