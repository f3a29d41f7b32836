/*
 * Shows a right-to-left screen that loads a list of priced items from a web endpoint and displays
 * it in a vertical list, along with floating buttons for contact, help, home and back. onCreate
 * wires the views and starts PriceLoadTask. The task downloads the response on a background
 * thread, parses it on the main thread into the shared prices list, and then attaches a
 * PriceAdapter. When parsing fails, the adapter is still attached, but only with the entries read
 * before the failure, and the user is shown a toast and a retry dialog.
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
import app.nav.core.RetryListener;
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

/**
 * The screen that hosts the price list; the prices list is filled only by
 * PriceLoadTask.onPostExecute.
 */
public class ViewVideoActivity extends AppCompatActivity {
    /**
     * Holds one StringBundle per parsed item, with id in first, price in second and image in
     * third; it is handed to PriceAdapter by reference.
     */
    public List<StringBundle> prices;
    public AlertDialog.Builder dialogBuilder;
    public RecyclerView recyclerView;
    public FloatingActionButton contactFab;
    public com.getbase.floatingactionbutton.FloatingActionButton
            helpDialogFab, homeFab, backFab;

    /**
     * Seventeen fixed payment addresses that are passed as-is to PriceAdapter together with
     * prices.
     */
    public String[] paymentLinks = {"https://zarinp.al/351402", "https://zarinp.al/351405", "https://zarinp.al/351407", "https://zarinp.al/351408", "https://zarinp.al/351410", "https://zarinp.al/351411", "https://zarinp.al/351412", "https://zarinp.al/351413", "https://zarinp.al/351414", "https://zarinp.al/351415", "https://zarinp.al/351416", "https://zarinp.al/351417", "https://zarinp.al/351418", "https://zarinp.al/351419", "https://zarinp.al/351420", "https://zarinp.al/351421", "https://zarinp.al/351422"};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_video);
        // Forces right-to-left layout on the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Must be created before the task starts at the line below, since onPostExecute adds to it
        // and passes it to the adapter.
        prices = new ArrayList<>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        contactFab = (FloatingActionButton) findViewById(R.id.fab);
        helpDialogFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperdialog);
        homeFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperhome);
        backFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperback);

        // Runs the download off the main thread; its onPostExecute later fills prices and sets the
        // adapter on recyclerView.
        new ViewVideoActivity.PriceLoadTask().execute();

        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewVideoActivity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(ViewVideoActivity.this)
                        .inflate(R.layout.layout_warning_dialog,
                                (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                ((TextView) view.findViewById(R.id.textTitle))
                        .setText(getResources().getString(R.string.contactus));
                ((TextView) view.findViewById(R.id.Textmessage))
                        .setText(getResources().getString(R.string.Textmessage));
                ((Button) view.findViewById(R.id.buttonYes))
                        .setText(getResources().getString(R.string.whatsapp));
                ((Button) view.findViewById(R.id.buttonNo))
                        .setText(getResources().getString(R.string.telegram));
                // The view must be set on the builder before create() makes the dialog, or the dialog
                // is built without this content.
                builder.setView(view);
                ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // The dialog is created before the listeners below because they capture it; it is
                // final so the image click can dismiss this exact instance.
                dialog = builder.create();
                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15550100000"));
                        startActivity(i);
                    }
                });
                view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_support"));
                        startActivity(i);
                    }
                });
                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // A created dialog may have no window, so the transparent background is applied
                // only when one exists.
                if (dialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
                }
                dialog.show();
            }
        });

        /*-----------------------------------------------
        Begin Home-------------------------------------*/
        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                // Closing this screen after starting the profile screen keeps it off the back
                // stack, so back from the profile does not return here.
                finish();
            }
        });
        /*-----------------------------------------------
        End Home ---------------------------------------*/

        /*-----------------------------------------------
        Begin Back-------------------------------------*/
        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves exactly like the system back action, so any back handling of the
                // activity applies here too.
                onBackPressed();
            }
        });
        /*-----------------------------------------------
        End Back---------------------------------------*/

        //show dialogHelp
        helpDialogFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog dialog;
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewVideoActivity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(ViewVideoActivity.this)
                        .inflate(R.layout.layout_help_dialog,
                                (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                ((TextView) view.findViewById(R.id.Textmessage))
                        .setText(getResources().getString(R.string.texthelp));
                ((Button) view.findViewById(R.id.buttonclose))
                        .setText(getResources().getString(R.string.closewindow));
                builder.setView(view);
                dialog = builder.create();
                view.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (dialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
                }
                dialog.show();
            }
        });

    }

    /**
     * Fetches the price list as a raw string in doInBackground, then parses it and binds the list
     * in onPostExecute on the main thread. The task is also handed to RetryListener when loading
     * fails.
     */
    public class PriceLoadTask extends AsyncTask<String, String, String> {
        public final ViewVideoActivity activity = ViewVideoActivity.this;
        @Override
        public String doInBackground(String... params) {
            HttpURLConnection urlConnection = null;
            // Starts empty so that any failure before or during reading returns an empty or
            // partial string rather than null.
            String result = "";
            try {

                URL url = new URL("https://api.example/verifysms/priceviewvideo.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = urlConnection.getInputStream();
                InputStreamReader isw = new InputStreamReader(in);
                int data;
                // Reads one character at a time until read returns -1 at end of stream, appending
                // each to result; an exception mid-stream keeps what was already read.
                while ((data = isw.read()) != -1) {
                    char current = (char) data;
                    result += current;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    // Disconnect runs in finally so the connection is released on both success and
                    // failure; its own errors are only logged.
                    if (urlConnection != null) urlConnection.disconnect();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Returns an empty string when the connection failed outright, which makes the JSON
            // parse in onPostExecute throw.
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // An empty or truncated result throws JSONException here, which sends control to
                // the error branch.
                JSONObject responce = new JSONObject(result);
                // Expects an object whose "pricefollower" array holds objects with string fields
                // id, price and image. For example,
                // {"pricefollower":[{"id":"1","price":"5","image":"a"}]} adds one bundle with
                // first "1", second "5" and third "a".
                JSONArray jsonArray = responce.getJSONArray("pricefollower");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject json = jsonArray.getJSONObject(i);
                    StringBundle stringBundle = new StringBundle();
                    stringBundle.first = (json.getString("id"));
                    stringBundle.second = (json.getString("price"));
                    stringBundle.third = (json.getString("image"));
                    // Entries are appended without clearing, so items added before a later element
                    // fails to parse stay in the list.
                    prices.add(stringBundle);
                }
            } catch (JSONException e) {
                // Any parse failure is reported as a connectivity problem, both with a toast and
                // with a dialog built below.
                UiHelper.showToast(Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG), R.drawable.toast);
                dialogBuilder = new AlertDialog.Builder(ViewVideoActivity.this);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                dialogBuilder.setIcon(R.drawable.ic_signal);
                // The positive button receives this task instance through RetryListener.
                dialogBuilder.setPositiveButton("تلاش مجدد", new RetryListener(PriceLoadTask.this));
                // A screen that the user has left has no window to show the dialog in.
                if (!ViewVideoActivity.this.isFinishing()) {
                    UiHelper.showErrorDialog(dialogBuilder, e);
                }
            }
            // Runs after both success and failure, so the list is bound even when prices is empty
            // or only partly filled.
            PriceAdapter priceAdapter = new PriceAdapter(ViewVideoActivity.this, prices, paymentLinks);
            // Sets a vertical, non-reversed linear layout before the adapter is attached.
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(priceAdapter);
        }
    }

}
