/*
 * Follower price screen. onCreate builds the views and starts PriceFetchTask before wiring the
 * floating buttons; the task later fills priceItems and installs the list adapter. The download
 * runs off the main thread, but onPostExecute is posted back to it, so it always runs after
 * onCreate has returned and every listener is in place. If the download fails or cannot be parsed,
 * a toast and a retry dialog appear, yet the list is still installed with whatever rows were
 * parsed.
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
import app.nav.FollowerIrani1DialogListener;
import app.nav.PriceAdapter;
import app.nav.StringBundle;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * First follower price screen: the same views as FollowerActivity_irani2, whose layout it shares,
 * with its own price list and payment links.
 */
public class FollowerActivity_irani1 extends AppCompatActivity {
    /**
     * Filled only by PriceFetchTask.onPostExecute on the main thread and handed to the adapter by
     * reference, so it must exist before the task starts.
     */
    public List<StringBundle> priceItems;
    public RecyclerView recyclerView;
    public FloatingActionButton contactFab;
    public com.getbase.floatingactionbutton.FloatingActionButton helpFab, homeFab, backFab;
    /**
     * Set only when parsing fails. It holds the retry dialog's settings.
     */
    public AlertDialog.Builder alertBuilder;
    /**
     * Eight links, one per row position. The adapter opens the link at the tapped row's index, so
     * the downloaded list must keep this order.
     */
    public String[] paymentLinks = {
            "https://zarinp.al/100201",
            "https://zarinp.al/100202",
            "https://zarinp.al/100203",
            "https://zarinp.al/100204",
            "https://zarinp.al/100205",
            "https://zarinp.al/100206",
            "https://zarinp.al/100207",
            "https://zarinp.al/100208"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower_irani2);
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Created before the task starts so onPostExecute always has a list to add to.
        priceItems = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        contactFab = (FloatingActionButton) findViewById(R.id.fab);
        helpFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperdialog);
        homeFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperhome);
        backFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperback);
        // Each creation of this screen starts one download, so a restarted screen fetches again.
        new PriceFetchTask().execute();

        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(FollowerActivity_irani1.this, R.style.AlertDialogTheme);

                View warningView = LayoutInflater.from(FollowerActivity_irani1.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );

                builder.setView(warningView);

                ((TextView) warningView.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) warningView.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) warningView.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) warningView.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) warningView.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // Created before its listeners so the icon handler can capture it as final and
                // dismiss it.
                final AlertDialog alertDialog = builder.create();

                // Both link buttons leave the dialog open. Only the icon closes it.
                warningView.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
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

                warningView.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                alertDialog.show();
            }
        });

        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Home starts the profile and then finishes this screen, so back from the profile
                // cannot return to the price list.
                Intent intent = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                finish();
            }
        });

        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves like the system back key and closes this screen.
                onBackPressed();
            }
        });

        helpFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(FollowerActivity_irani1.this, R.style.AlertDialogTheme);

                View warningView = LayoutInflater.from(FollowerActivity_irani1.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );

                builder.setView(warningView);

                ((TextView) warningView.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) warningView.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));

                final AlertDialog alertDialog = builder.create();

                // This is the only control in the help layout that dismisses the dialog. Back and
                // outside taps keep the builder's default behaviour.
                warningView.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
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
     * Runs the download on a worker thread and the parsing and list setup on the main thread.
     * activity points at the enclosing screen.
     */
    public class PriceFetchTask extends AsyncTask<String, Void, String> {
        public final FollowerActivity_irani1 activity = FollowerActivity_irani1.this;
        @Override
        public String doInBackground(String... urls) {
            String result = "";
            HttpURLConnection urlConnection = null;
            try {
                URL url = new URL("https://api.example/verifysms/pricefollower1.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                InputStreamReader inputStreamReader = new InputStreamReader(inputStream);

                // Reads one char at a time until read returns -1 at the end of the stream,
                // appending each char to result.
                int data = inputStreamReader.read();
                while (data != -1) {
                    result += (char) data;
                    data = inputStreamReader.read();
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                // disconnect runs whether or not reading failed. urlConnection stays null if
                // creating the URL or calling openConnection threw first.
                if (urlConnection != null) {
                    urlConnection.disconnect();
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(String result) {
            try {
                // An empty or cut-off body makes this constructor throw JSONException, which leads
                // to the failure branch below.
                JSONObject jsonObject = new JSONObject(result);
                // Example: {'pricefollower':[{'id':'7','price':'900','image':'x'}]} (written with
                // double quotes in real JSON) gives one item with first '7', second '900' and
                // third 'x'. Its row shows 900 as the price and 7 as the id, and a tap opens
                // paymentLinks[0].
                JSONArray arr = jsonObject.getJSONArray("pricefollower");
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject jsonPart = arr.getJSONObject(i);
                    StringBundle listItem = new StringBundle();
                    listItem.first = jsonPart.getString("id");
                    listItem.second = jsonPart.getString("price");
                    // Every element needs all three keys. If one is missing, the loop throws
                    // partway through and the items already added stay in the list.
                    listItem.third = jsonPart.getString("image");
                    priceItems.add(listItem);
                }
            } catch (JSONException e) {
                // The toast uses the application context, while the dialog builder takes the
                // activity, which a dialog window needs.
                UiHelper.showToast(Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG), R.drawable.toast);
                alertBuilder = new AlertDialog.Builder(FollowerActivity_irani1.this);
                alertBuilder.setIcon(R.drawable.ic_signal);
                alertBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // The retry button's listener is built from this task rather than from the
                // activity.
                alertBuilder.setPositiveButton("تلاش مجدد", new FollowerIrani1DialogListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!FollowerActivity_irani1.this.isFinishing()) {
                    UiHelper.showErrorDialog(alertBuilder, e);
                }

            }

            // This code sits outside the try, so the adapter is installed on success and failure
            // alike. After a failure the list shows only the items parsed before the error,
            // possibly none.
            PriceAdapter adapter = new PriceAdapter(FollowerActivity_irani1.this, priceItems,paymentLinks);

            // Vertical and not reversed, so row 0 is at the top.
            UiHelper.setLinearLayoutManager(LinearLayoutManager.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(adapter);
        }

    }

}
