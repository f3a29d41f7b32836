/*
 * Fetches a second price list from its own fixed HTTPS endpoint off the main thread and displays
 * it in a RecyclerView through PriceAdapter, paired with a separate zarinUrls array. onCreate
 * wires the views, creates the empty prices list and starts PriceLoadTask. The background step
 * returns the raw text; onPostExecute parses it into StringBundle rows on the main thread and then
 * binds the adapter. Floating buttons show contact and help dialogs, go to the profile or go back.
 * A parse failure shows a toast and a retry dialog, yet the adapter is still bound over the rows
 * collected so far.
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
import app.nav.catalog.RetryHandler;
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

public class Autolikebest20Activity extends AppCompatActivity {

    /**
     * Written only in onPostExecute and given to PriceAdapter; it is created in onCreate before
     * the task starts so that onPostExecute never sees null.
     */
    public List<StringBundle> prices;
    public RecyclerView recyclerView;
    /**
     * A fixed set of seven links handed to PriceAdapter beside the parsed rows; the server's row
     * count does not change it.
     */
    public String[] zarinUrls =
            {
                    "https://zarinp.al/100008",
                    "https://zarinp.al/100009",
                    "https://zarinp.al/100010",
                    "https://zarinp.al/100011",
                    "https://zarinp.al/100012",
                    "https://zarinp.al/100013",
                    "https://zarinp.al/100014"
            };


    /**
     * Null until a JSON failure in onPostExecute assigns it.
     */
    public AlertDialog.Builder alertBuilder;
    public com.google.android.material.floatingactionbutton.FloatingActionButton contactFab;
    public com.getbase.floatingactionbutton.FloatingActionButton helpButton;
    public com.getbase.floatingactionbutton.FloatingActionButton homeButton;
    public com.getbase.floatingactionbutton.FloatingActionButton backButton;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolike_best20);

        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Order matters: the list and the RecyclerView are bound before PriceLoadTask starts,
        // because its onPostExecute uses both.
        prices = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        contactFab = findViewById(R.id.fab);
        helpButton = findViewById(R.id.helperdialog);
        homeButton = findViewById(R.id.helperhome);
        backButton = findViewById(R.id.helperback);

        // onPostExecute is posted to the main thread, so it can only run after onCreate has
        // finished installing the listeners below.
        new PriceLoadTask().execute();

        // Each tap inflates the contact layout again and builds a new AlertDialog.
        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Autolikebest20Activity.this, R.style.AlertDialogTheme);


                // With a non-null root, inflate attaches the layout to that root and returns the
                // root; with a null root, it returns the inflated dialog layout.
                View view2 = LayoutInflater.from(Autolikebest20Activity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view2);


                ((TextView) view2.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view2.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view2.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view2.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view2.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // Built before the click handlers so the icon handler can refer to it as a final
                // local.
                final AlertDialog alertDialog = builder.create();

                // The two chat buttons start an ACTION_VIEW intent for an external link and do not
                // dismiss the dialog.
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

                // The icon is the only view here whose handler dismisses the dialog.
                view2.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });

                // The window may be null by its declared contract, so the transparent background
                // is set only when it exists.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());

                }

                alertDialog.show();
            }
        });

        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Finishing after starting Profile_activity removes this screen, so back from the
                // profile skips it.
                Intent in = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(in);
                Autolikebest20Activity.this.finish();
            }
        });


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves exactly like the device back key.
                onBackPressed();
            }
        });


        // Same construction as the contact dialog, with one close button that dismisses it.
        helpButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(Autolikebest20Activity.this, R.style.AlertDialogTheme);

                View view2 = LayoutInflater.from(Autolikebest20Activity.this).inflate(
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
     * A non-static inner class with direct access to the activity's fields; execute() passes no
     * arguments, so strings has length zero.
     */
    public class PriceLoadTask extends AsyncTask<String, Void, String> {
        public final Autolikebest20Activity activity = Autolikebest20Activity.this;

        /**
         * Worker-thread download that catches and prints any Exception and returns the partial or
         * empty text instead of throwing.
         */
        @Override
        public String doInBackground(String... strings) {
            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                try {
                    url = new URL("https://vendor.example/verifysms/priceautolikebest20.php");
                    urlConnection = (HttpURLConnection) url.openConnection();
                    InputStream inputStream = urlConnection.getInputStream();
                    InputStreamReader reader = new InputStreamReader(inputStream);
                    // Character-by-character read loop that ends when read returns -1, appending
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
                    // Always reached; urlConnection is null only when the URL could not be built
                    // or openConnection threw.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example: a timeout after some characters have arrived returns that truncated text,
            // which the JSON parse then rejects.
            return result;
        }

        /**
         * Main-thread callback that receives doInBackground's string.
         */
        @Override
        public void onPostExecute(String result) {

            JSONObject jsonObject = null;
            try {
                // An empty or malformed response throws JSONException before any row is added; a
                // later element without id, price or image throws mid-loop, keeping the rows
                // already added to prices.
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
                // Error path: a toast is always shown, and the retry dialog only while the
                // activity is not finishing.
                Toast toast = Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG);
                UiHelper.showToast(toast, R.drawable.toast);
                alertBuilder = new AlertDialog.Builder(Autolikebest20Activity.this);
                alertBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                alertBuilder.setIcon(R.drawable.ic_signal);
                // In this scope this is the PriceLoadTask, so RetryHandler is built from the task,
                // not the activity.
                alertBuilder.setPositiveButton("تلاش مجدد", new RetryHandler(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!Autolikebest20Activity.this.isFinishing()) {
                    UiHelper.showErrorDialog(alertBuilder, e);
                }

            }
            // Runs after both the success and the failure path, so a failed parse still binds the
            // rows gathered so far, possibly none.
            PriceAdapter itemPriceAdapter = new PriceAdapter(Autolikebest20Activity.this, prices, zarinUrls);
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(itemPriceAdapter);
        }


    }
}
