/*
 * Presents a vertical list of prices downloaded from a remote endpoint, along with floating
 * buttons for contact, help, home and back. onCreate binds the views, starts PriceFetchTask and
 * then registers the button listeners. The task reads the response body on a background thread. On
 * the main thread it parses the body's JSON array into priceItems and sets a PriceAdapter that
 * gets that list together with paymentLinks. When parsing fails, a toast and a retry dialog
 * appear, but the adapter is still set, using whatever rows were parsed before the failure.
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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.ui.util.UiHelper;
import app.nav.FollowerIrani2DialogListener;
import app.nav.PriceAdapter;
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

public class
FollowerActivity_irani2 extends AppCompatActivity {
    /**
     * Rows appended by PriceFetchTask.onPostExecute, one per JSON array element in response order,
     * each holding that element's id, price and image strings.
     */
    public List<StringBundle> priceItems;
    public RecyclerView recyclerView;
    public FloatingActionButton contactFab;
    /**
     * These three come from a different floating-button library than contactFab, so the casts in
     * onCreate must match the view types declared in the layout.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helpFab, homeFab, backFab;
    /**
     * Assigned only on the parse-failure path of onPostExecute and stays null until then.
     */
    public AlertDialog.Builder alertBuilder;
    /**
     * Eleven fixed links passed to PriceAdapter alongside priceItems; how rows are paired with
     * them is decided inside the adapter.
     */
    public String[] paymentLinks = {
            "https://zarinp.al/100001","https://zarinp.al/100002",
            "https://zarinp.al/100003","https://zarinp.al/100004",
            "https://zarinp.al/100005","https://zarinp.al/100006",
            "https://zarinp.al/100007","https://zarinp.al/100008",
            "https://zarinp.al/100009","https://zarinp.al/100010","https://zarinp.al/100011"

    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_irani2);
        // Forces right-to-left layout on the whole window, whatever the device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Has to be created before the task starts on the next lines, because onPostExecute
        // appends to this list and then hands it to the adapter.
        priceItems = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        contactFab = (FloatingActionButton) findViewById(R.id.fab);
        helpFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperdialog);
        homeFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperhome);
        backFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperback);
        // The download runs off the main thread while the listeners below are being registered,
        // and its result reaches the screen only through onPostExecute.
        new PriceFetchTask().execute();

        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A new builder and view are made on every tap, so each tap inflates a fresh
                // dialog instead of reusing one.
                AlertDialog.Builder builder = new AlertDialog.Builder(FollowerActivity_irani2.this, R.style.AlertDialogTheme);

                //Inflate View
                View warningView = LayoutInflater.from(FollowerActivity_irani2.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );

                //Set View
                builder.setView(warningView);

                //Set Text
                ((TextView) warningView.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) warningView.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) warningView.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) warningView.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) warningView.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                //Initialize Dialog
                final AlertDialog alertDialog = builder.create();

                //Set Listener
                warningView.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opens the link with ACTION_VIEW in whatever app the system resolves for
                        // it; the dialog is not dismissed, so it is still there when the user
                        // returns.
                        String link = "https://wa.me/15550100100";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);
                    }
                });

                warningView.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String link = "https://telegram.me/sample_channel";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);
                    }
                });

                // The icon acts as the dialog's close control, and the two buttons above leave the
                // dialog open.
                warningView.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works because alertDialog is created before any listener is attached and
                        // is final, so the anonymous class can capture it.
                        alertDialog.dismiss();
                    }
                });

                // getWindow may return null, so the background is changed only when a window
                // exists.
                if (alertDialog.getWindow() != null) {
                    // A transparent window background lets the inflated layout's own shape show
                    // through instead of the default dialog frame.
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                //Show Dialog
                alertDialog.show();
            }
        });

        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the profile screen and finishes this one, so pressing back there does not
                // come back to this list.
                Intent intent = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                finish();
            }
        });

        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the normal back handling, which by default finishes this activity.
                onBackPressed();
            }
        });

        helpFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern as the contact dialog, but with the help layout, where only the
                // close button dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(FollowerActivity_irani2.this, R.style.AlertDialogTheme);

                //Inflate View
                View warningView = LayoutInflater.from(FollowerActivity_irani2.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );

                //Set View
                builder.setView(warningView);

                //Set Text
                ((TextView) warningView.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) warningView.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));


                //Initialize Dialog
                final AlertDialog alertDialog = builder.create();

                //Set Listener
                warningView.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();

                    }
                });

                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                //Show Dialog
                alertDialog.show();


            }
        });

    }

    /**
     * Ignores the urls argument, since the endpoint is fixed inside doInBackground; it is an inner
     * class, so onPostExecute writes straight into the activity's fields.
     */
    public class PriceFetchTask extends AsyncTask<String, Void, String> {
        /**
         * Refers to the enclosing activity, the same object as FollowerActivity_irani2.this.
         */
        public final FollowerActivity_irani2 activity = FollowerActivity_irani2.this;
        @Override
        public String doInBackground(String... urls) {
            // Stays empty when the connection fails before any data arrives; an empty string then
            // makes the JSONObject constructor in onPostExecute throw, which sends control to the
            // error branch.
            String result = "";
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL("https://api.example/verifysms/pricefollower2.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                // No charset is given, so the reader decodes with the platform default charset.
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                // Reads one char at a time until read returns -1 at end of stream, appending each
                // one to result.
                int data = inputStreamReader.read();
                while (data != -1) {
                    result += (char) data;
                    data = inputStreamReader.read();
                }
            } catch (MalformedURLException e) {
                // Every exception is only printed, so result keeps whatever was read before the
                // failure; a partial body usually fails JSON parsing later.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // The connection is null when the URL or openConnection call threw, so there
                    // is nothing to disconnect.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Runs on the main thread, so touching views and showing dialogs here is allowed.
                JSONObject jsonObject = new JSONObject(result);
                // Requires a top-level "pricefollower" key that holds an array; if the key is
                // missing or of another type, JSONException is thrown as well.
                JSONArray arr = jsonObject.getJSONArray("pricefollower");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonPart = arr.getJSONObject(i);
                    StringBundle listItem = new StringBundle();
                    // getString throws when a field is absent, which stops the loop; rows added
                    // before that stay in priceItems.
                    listItem.first = jsonPart.getString("id");
                    listItem.second = jsonPart.getString("price");
                    listItem.third = jsonPart.getString("image");
                    priceItems.add(listItem);
                }
            } catch (JSONException e) {
                // Both the toast and the dialog below are shown for any JSONException, including
                // the empty result from a failed connection.
                UiHelper.showToast(Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG), R.drawable.toast);
                alertBuilder = new AlertDialog.Builder(FollowerActivity_irani2.this);
                alertBuilder.setIcon(R.drawable.ic_signal);
                alertBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");

                // Here this is the PriceFetchTask instance, not the activity, so the retry
                // listener receives the task.
                alertBuilder.setPositiveButton("تلاش مجدد", new FollowerIrani2DialogListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!FollowerActivity_irani2.this.isFinishing()) {
                    UiHelper.showErrorDialog(alertBuilder, e);
                }

            }

            // Reached on both the success and failure paths. For example, if the third array
            // element lacks "price", the first two rows are shown and the retry dialog also
            // appears.
            PriceAdapter adapter = new PriceAdapter(FollowerActivity_irani2.this, priceItems,paymentLinks);

            // Vertical layout that is not reversed, so rows appear top to bottom in response
            // order.
            UiHelper.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(adapter);
        }

    }

}
