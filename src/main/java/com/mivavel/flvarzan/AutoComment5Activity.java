/*
 * Downloads a price list from a backend endpoint and shows it in a vertical RecyclerView, with
 * floating buttons for a contact dialog, a help dialog, the profile screen and going back.
 * onCreate forces a right-to-left layout, binds the views, starts PriceFetchTask and then wires
 * the buttons. The task reads the response body off the main thread, then in onPostExecute parses
 * it into StringBundle rows appended to priceList. The adapter is attached after parsing whether
 * or not it succeeded, so a failed or partial download still gets an adapter over whatever rows
 * were parsed, together with a toast and a retry dialog.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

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

public class AutoComment5Activity extends AppCompatActivity {
    /**
     * Rows for the adapter, filled only by PriceFetchTask.onPostExecute, which appends to the list
     * and never clears it.
     */
    public List<StringBundle> priceList;
    public RecyclerView recyclerView;
    public FloatingActionButton contactFab;
    public com.getbase.floatingactionbutton.FloatingActionButton helpDialogFab ,homeFab,backFab;
    /**
     * Stays null until the first JSON failure in onPostExecute, which creates the retry dialog
     * builder here.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Passed unchanged to PriceAdapter together with priceList; it always has four entries,
     * however many rows the response holds.
     */
    public String[] paymentUrls = {
            "https://pay.example/1",
            "https://pay.example/2",
            "https://pay.example/3",
            "https://pay.example/4"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autocomment5);
        View decorView = getWindow().getDecorView();
        // Mirrors the whole window right-to-left whatever the device locale, so the layouts and
        // dialogs below are laid out from the right.
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Must exist before the task runs, because onPostExecute appends to it without a null
        // check.
        priceList = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        contactFab = findViewById(R.id.fab);
        helpDialogFab = findViewById(R.id.helperdialog);
        homeFab = findViewById(R.id.helperhome);
        backFab = findViewById(R.id.helperback);

        // The download runs on a background thread; onPostExecute runs later on the main thread
        // after onCreate has returned, so recyclerView is already bound when the adapter is set.
        new PriceFetchTask().execute();
        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new builder and view are made on every tap, so each press shows a fresh
                // contact dialog.
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutoComment5Activity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(AutoComment5Activity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view);
                ((TextView) view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // Created before the listeners are set so that the icon's listener can capture
                // this final dialog and dismiss it.
                final AlertDialog alertDialog = builder.create();
                // Opens the chat link with ACTION_VIEW; the dialog is not dismissed, so it is
                // still showing when the user returns.
                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("https://wa.me/980000000000");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("https://telegram.me/example_support");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                // The icon is the only control that closes this dialog; the two link buttons leave
                // it open.
                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // A transparent window lets the inflated layout's own background show in place of
                // the default dialog frame; getWindow can return null, hence the check.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                alertDialog.show();
            }
        });
        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishing right after starting the profile screen removes this screen from the
                // back stack, so Back from the profile does not return here.
                Intent mainIntent = new Intent(AutoComment5Activity.this.getApplicationContext(), Profile_activity.class);
                AutoComment5Activity.this.startActivity(mainIntent);
                AutoComment5Activity.this.finish();
            }
        });
        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as pressing the system Back key.
                AutoComment5Activity.this.onBackPressed();
            }
        });
        helpDialogFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same pattern as the contact dialog but with the help layout; only buttonclose
                // dismisses it.
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutoComment5Activity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(AutoComment5Activity.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view);
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));
                final AlertDialog alertDialog = builder.create();
                view.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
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
     * The String parameters are ignored; doInBackground yields the raw response body, which
     * onPostExecute parses on the main thread.
     */
    public class PriceFetchTask extends AsyncTask<String, Void, String> {
        public final AutoComment5Activity activity = AutoComment5Activity.this;

        // Downloads the price list as a raw JSON string; returns what was read so far on failure
        @Override
        public String doInBackground(String... strings) {
            // Stays empty if connecting or opening the stream fails, and new JSONObject of an
            // empty string then throws, sending onPostExecute down the error path.
            String dataFromServer = "";
            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL("https://backend.example/verifysms/priceautocomment5.php");
                urlConnection = (HttpURLConnection) url.openConnection();

                InputStream in = urlConnection.getInputStream();
                InputStreamReader isw = new InputStreamReader(in);
                // Reads one char at a time through a reader with the default charset, appending
                // each until read returns -1 at end of stream; an exception mid-read keeps the
                // text gathered so far.
                while (true) {
                    int read = isw.read();
                    if (read == -1) {
                        break;
                    }
                    dataFromServer = dataFromServer + ((char) read);
                }

            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e3) {
                e3.printStackTrace();
            } catch (Exception e4) {
                e4.printStackTrace();
            } finally {
                // Null only when the URL or openConnection threw first; otherwise the connection
                // is released on success and failure alike.
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return dataFromServer;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // Expects an object whose pricefollower key holds an array of objects with id,
                // price and image strings; for example, an array of two such objects appends two
                // rows.
                JSONObject jsonObject = new JSONObject(result);
                JSONArray jsonArray = jsonObject.getJSONArray("pricefollower");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject resultObject = jsonArray.getJSONObject(i);
                    StringBundle priceLabel = new StringBundle();
                    priceLabel.first = resultObject.getString("id");
                    priceLabel.second = resultObject.getString("price");
                    priceLabel.third = resultObject.getString("image");
                    // If a later element lacks a key, the JSONException skips the rest but keeps
                    // the rows already appended, so a partial list is still displayed.
                    priceList.add(priceLabel);
                }
            } catch (JSONException e) {
                // Unparseable response: notify and offer a retry dialog
                UiHelper.showToast(
                        Toast.makeText(AutoComment5Activity.this.getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG),
                        R.drawable.toast
                );
                // Kept on the activity field; RetryListener receives this task instance to serve
                // the retry button.
                AutoComment5Activity.this.dialogBuilder = new AlertDialog.Builder(AutoComment5Activity.this);
                AutoComment5Activity.this.dialogBuilder.setIcon(R.drawable.ic_signal);
                AutoComment5Activity.this.dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                AutoComment5Activity.this.dialogBuilder.setPositiveButton("تلاش مجدد", new RetryListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!AutoComment5Activity.this.isFinishing()) {
                    UiHelper.showErrorDialog(AutoComment5Activity.this.dialogBuilder, e);
                }
            }
            // Reached on success and on failure alike, since the catch block does not return;
            // after a failure the adapter sees an empty or partial list.
            PriceAdapter priceAdapter = new PriceAdapter(AutoComment5Activity.this, AutoComment5Activity.this.priceList, AutoComment5Activity.this.paymentUrls);
            // Vertical and not reversed, so rows appear in the order they came in the JSON array.
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, AutoComment5Activity.this.recyclerView);
            AutoComment5Activity.this.recyclerView.setAdapter(priceAdapter);
        }
    }
}
