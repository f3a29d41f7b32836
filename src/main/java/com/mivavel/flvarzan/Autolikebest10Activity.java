/*
 * Downloads a price list from a fixed HTTPS endpoint on a background thread and shows it in a
 * RecyclerView through PriceAdapter, along with the zarinUrls array. onCreate binds the views,
 * creates the empty prices list and starts PriceLoadTask. The task's doInBackground returns the
 * raw response text, and onPostExecute, on the main thread, parses it into StringBundle rows and
 * attaches the adapter. Floating buttons open a contact dialog or a help dialog, or leave the
 * screen. If the download fails or the JSON is bad, the user sees a toast and a retry dialog, and
 * the list is still bound with whatever rows were parsed.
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
import app.nav.catalog.RetryListener;
import app.nav.StringBundle;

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

public class Autolikebest10Activity extends AppCompatActivity {

    /**
     * Filled only by PriceLoadTask.onPostExecute and then handed to PriceAdapter, so it must exist
     * before the task is started.
     */
    public List<StringBundle> prices;

    public RecyclerView recyclerView;
    /**
     * Seven fixed links passed to PriceAdapter together with the parsed prices; their number does
     * not depend on how many rows the server returns.
     */
    public String[] zarinUrls =
            {
                    "https://zarinp.al/100001",
                    "https://zarinp.al/100002",
                    "https://zarinp.al/100003",
                    "https://zarinp.al/100004",
                    "https://zarinp.al/100005",
                    "https://zarinp.al/100006",
                    "https://zarinp.al/100007"

            };

    /**
     * Assigned only on the JSON failure path in onPostExecute and stays null until then.
     */
    public AlertDialog.Builder alertBuilder;
    public com.google.android.material.floatingactionbutton.FloatingActionButton contactFab;
    public com.getbase.floatingactionbutton.FloatingActionButton helpButton;
    public com.getbase.floatingactionbutton.FloatingActionButton homeButton;
    public com.getbase.floatingactionbutton.FloatingActionButton backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolike_best10);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // prices and recyclerView must both be set before PriceLoadTask runs, because
        // onPostExecute appends to the list and attaches the adapter to the view.
        prices = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        contactFab = findViewById(R.id.fab);
        helpButton = findViewById(R.id.helperdialog);
        homeButton = findViewById(R.id.helperhome);
        backButton = findViewById(R.id.helperback);

        // AsyncTask delivers onPostExecute on the main thread, so the result cannot be applied
        // before onCreate returns and the listeners below are in place.
        new PriceLoadTask().execute();

        // The contact dialog is rebuilt on each tap, so every tap gets a fresh inflated view and a
        // new AlertDialog.
        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Autolikebest10Activity.this, R.style.AlertDialogTheme);


                // When the root passed to inflate is non-null, the layout is attached to it and
                // the root is returned; when it is null, the dialog layout itself is returned.
                View view2 = LayoutInflater.from(Autolikebest10Activity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view2);


                ((TextView) view2.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view2.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view2.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view2.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view2.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // Created before the listeners below so the icon handler can capture it as a final
                // local and dismiss it.
                final AlertDialog alertDialog = builder.create();

                // Both chat buttons open an external link with ACTION_VIEW and leave the dialog
                // open behind the new activity.
                view2.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15550000000"));
                        startActivity(intent);
                    }
                });

                view2.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                        startActivity(intent);
                    }
                });

                // This is the only handler in this dialog that calls dismiss.
                view2.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // getWindow is declared nullable, which is why the transparent background is
                // applied only behind this check.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());

                }

                alertDialog.show();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Profile_activity and finishes this screen, so going back from the profile
                // does not return here.
                Intent in = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(in);
                Autolikebest10Activity.this.finish();
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as the system back key.
                onBackPressed();
            }
        });


        // The help dialog is built the same way as the contact dialog, but its single close button
        // is wired to dismiss.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Autolikebest10Activity.this, R.style.AlertDialogTheme);

                View view2 = LayoutInflater.from(Autolikebest10Activity.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view2);


                ((TextView) view2.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view2.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));


                final AlertDialog alertDialog = builder.create();


                view2.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());

                }

                alertDialog.show();
            }
        });
    }


    /**
     * An inner (non-static) class, so it reaches the activity's prices, recyclerView and zarinUrls
     * directly; execute() is called with no arguments, so strings is always empty.
     */
    public class PriceLoadTask extends AsyncTask<String, Void, String> {
        public final Autolikebest10Activity activity = Autolikebest10Activity.this;

        /**
         * Runs on a worker thread; any Exception is caught and printed, and whatever text was read
         * so far is returned.
         */
        @Override
        public String doInBackground(String... strings) {
            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                try {
                    url = new URL("https://vendor.example/verifysms/priceautolikebest10.php");
                    urlConnection = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = urlConnection.getInputStream();
                    InputStreamReader reader = new InputStreamReader(inputStream);
                    // Reads one char at a time until read returns -1 at end of stream, and appends
                    // each char to result.
                    int data = reader.read();
                    while (data != -1) {
                        char current = (char) data;
                        result += current;
                        data = reader.read();
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs whether the read succeeded or failed; urlConnection is still null only
                    // if building the URL or openConnection failed.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: if the connection fails before any character arrives, the response is empty
            // and onPostExecute takes its error path.
            return result;
        }

        @Override
        public void onPostExecute(String result) {

            JSONObject jsonObject = null;
            try {
                // An empty or non-JSON response throws JSONException here, before any row is
                // added. Each array element must have id, price and image; a missing key throws
                // partway, and rows added before it stay in prices.
                jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("pricefollower");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    StringBundle stringBundle = new StringBundle();
                    stringBundle.first = object.getString("id");
                    stringBundle.second = object.getString("price");
                    stringBundle.third = object.getString("image");
                    prices.add(stringBundle);
                }
            } catch (JSONException e) {
                // Failure path: a toast always appears, and a retry dialog appears unless the
                // activity is finishing.
                Toast toast = Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG);
                UiHelper.showToast(toast, R.drawable.toast);
                alertBuilder = new AlertDialog.Builder(Autolikebest10Activity.this);
                alertBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                alertBuilder.setIcon(R.drawable.ic_signal);
                // Here this is the PriceLoadTask, not the activity, so RetryListener receives the
                // task instance.
                alertBuilder.setPositiveButton("تلاش مجدد", new RetryListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!Autolikebest10Activity.this.isFinishing()) {
                    UiHelper.showErrorDialog(alertBuilder, e);
                }

            }
            // Reached on both success and failure, so after an error the list shows the rows
            // parsed so far, possibly none.
            PriceAdapter itemPriceAdapter = new PriceAdapter(Autolikebest10Activity.this, prices, zarinUrls);
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(itemPriceAdapter);
        }


    }


}
