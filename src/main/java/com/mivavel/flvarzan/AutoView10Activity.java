/*
 * Shows a right-to-left screen whose vertical list is filled from a price endpoint fetched off the
 * main thread, with floating buttons for a contact dialog, a help dialog, home and back. onCreate
 * binds the views and starts PriceLoader. doInBackground returns the raw response text, and
 * onPostExecute parses it on the main thread into priceItems, then builds a PriceAdapter from that
 * list and the six-entry urls array. priceItems is the state the activity and loader share, so it
 * must exist before the loader starts. A parse failure shows a toast and a retry dialog but still
 * installs the adapter with whatever rows were parsed.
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

import app.nav.AutoView10RetryListener;
import app.nav.PriceAdapter;
import app.nav.StringBundle;

import app.common.ui.util.UiHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AutoView10Activity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Rows parsed from the response, in array order; the loader appends to this list and the
     * adapter reads the same instance.
     */
    public List<StringBundle> priceItems;
    public FloatingActionButton contactButton;
    /**
     * These three buttons use a different floating-button class from contactButton, so their view
     * types must match that library in the layout.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helpDialogButton, homeButton, backButton;
    /**
     * Assigned only in the JSONException branch of onPostExecute; it stays null after a successful
     * load.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Passed unchanged to PriceAdapter together with priceItems; the activity itself never reads
     * these entries.
     */
    public String[] urls = new String[]{
            "https://zarinp.al/351548",
            "https://zarinp.al/351549",
            "https://zarinp.al/351550",
            "https://zarinp.al/351552",
            "https://zarinp.al/351553",
            "https://zarinp.al/351554"};

    /**
     * Binds the views, starts the price fetch, then attaches click handlers; the handlers never
     * touch priceItems, so it does not matter whether the fetch finishes before or after they are
     * set.
     */
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.setContentView(R.layout.activity_autoview_10);
        // Forces right-to-left layout for the whole window
        // whatever the device locale.
        this.getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Must be assigned before execute below, because onPostExecute appends to this list and
        // hands it to the adapter.
        this.priceItems = new ArrayList();
        this.recyclerView = (RecyclerView) this.findViewById(R.id.recyclerview);
        this.contactButton = this.findViewById(R.id.fab);
        this.helpDialogButton = this.findViewById(R.id.helperdialog);
        this.homeButton = this.findViewById(R.id.helperhome);
        this.backButton = this.findViewById(R.id.helperback);
        // Runs the request on a worker thread; the empty array is never used to build the request.
        new PriceLoader().execute(new String[0]);

        // Each tap inflates a fresh dialog view, so titles, labels and listeners are set again
        // every time rather than reused.
        this.contactButton.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(AutoView10Activity.this, R.style.AlertDialogTheme);
            View view1 = LayoutInflater.from(AutoView10Activity.this).inflate(R.layout.layout_warning_dialog, (ConstraintLayout)AutoView10Activity.this.findViewById(R.id.layoutDialogContainer));
            builder.setView(view1);
            TextView title = view1.findViewById(R.id.textTitle);
            title.setText(AutoView10Activity.this.getResources().getString(R.string.contactus));
            TextView desc = view1.findViewById(R.id.Textmessage);
            desc.setText(AutoView10Activity.this.getResources().getString(R.string.Textmessage));
            Button btn1= view1.findViewById(R.id.buttonYes);
            btn1.setText(AutoView10Activity.this.getResources().getString(R.string.whatsapp));
            Button btn2= view1.findViewById(R.id.buttonNo);
            btn2.setText(AutoView10Activity.this.getResources().getString(R.string.telegram));
            ImageView img = view1.findViewById(R.id.imageIcon);
            img.setImageResource(R.drawable.ic_succes);
            // Created before the listeners are attached so that the icon's handler can capture it
            // and dismiss it.
            final AlertDialog alertDialog1 = builder.create();
            ((Button)view1.findViewById(R.id.buttonYes)).setOnClickListener(v -> {
                // Both chat buttons open their link through an ACTION_VIEW intent and leave the
                // dialog open.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100"));
                AutoView10Activity.this.startActivity(intent);
            });
            ((Button)view1.findViewById(R.id.buttonNo)).setOnClickListener(v -> {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                AutoView10Activity.this.startActivity(intent);
            });
            ((ImageView)view1.findViewById(R.id.imageIcon)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Tapping the icon, not either button, is what closes this dialog.
                    alertDialog1.dismiss();
                }
            });
            // getWindow can return null, so the transparent background is applied only when a
            // window exists.
            if (alertDialog1.getWindow() != null) {
                UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog1.getWindow());
            }

            alertDialog1.show();
        });

        // Finishing after starting Profile_activity removes this screen from the back stack, so
        // back from the profile does not return here.
        this.homeButton.setOnClickListener(view -> {
            Intent intent = new Intent(AutoView10Activity.this.getApplicationContext(), Profile_activity.class);
            AutoView10Activity.this.startActivity(intent);
            AutoView10Activity.this.finish();
        });
        this.backButton.setOnClickListener(view -> {
            AutoView10Activity.this.onBackPressed();
        });
        // Same dialog pattern as the contact dialog, but its single button dismisses it.
        helpDialogButton.setOnClickListener(view -> {
            AlertDialog.Builder builder = new AlertDialog.Builder(AutoView10Activity.this, R.style.AlertDialogTheme);
            View view1 = LayoutInflater.from(AutoView10Activity.this).inflate(R.layout.layout_help_dialog, (ConstraintLayout)AutoView10Activity.this.findViewById(R.id.layoutDialogContainer));
            builder.setView(view1);
            TextView desc = view1.findViewById(R.id.Textmessage);
            desc.setText(AutoView10Activity.this.getResources().getString(R.string.texthelp));
            Button btn1= view1.findViewById(R.id.buttonclose);
            btn1.setText(AutoView10Activity.this.getResources().getString(R.string.closewindow));
            final AlertDialog alertDialog1 = builder.create();
            ((Button)view1.findViewById(R.id.buttonclose)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog1.dismiss();
                }
            });
            if (alertDialog1.getWindow() != null) {
                UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog1.getWindow());
            }
            alertDialog1.show();
        });
    }

    /**
     * Raw AsyncTask: doInBackground runs on a worker thread and returns a String, and
     * onPostExecute runs on the main thread, where touching views and priceItems is allowed.
     */
    public class PriceLoader extends AsyncTask {
        public final AutoView10Activity activity = AutoView10Activity.this;

        /**
         * Appends the response one char at a time; any exception is printed and the text read so
         * far is returned, empty if the connection failed, so failures surface only as a parse
         * error later.
         */
        @Override
        public Object doInBackground(Object[] args) {
            String[] params = (String[])args;
            String response = "";
            HttpURLConnection connection = null;

            try {
                try {
                    URL url = new URL("https://api.example/verifysms/priceautoview10.php");
                    connection = (HttpURLConnection)url.openConnection();
                    // No charset is passed, so the bytes are decoded with the platform default.
                    InputStreamReader reader = new InputStreamReader(connection.getInputStream());

                    while(true) {
                        int read = reader.read();
                        if (read == -1) {
                            break;
                        }

                        response = response + (char)read;
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // connection stays null if URL creation or openConnection threw, so disconnect
                    // is guarded.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            } catch (Exception e) {
                // Outer catch also absorbs unchecked exceptions the inner handlers let through, so
                // the method always returns a String.
                e.printStackTrace();
            }

            return response;
        }

        /**
         * Expects an object with a pricefollower array whose elements carry id, price and image
         * strings, stored as first, second and third. Example:
         * {"pricefollower":[{"id":"1","price":"100","image":"a"}]} adds one row. An empty body
         * from a failed fetch makes the JSONObject constructor throw and leads to the error
         * branch.
         */
        @Override
        public void onPostExecute(Object result) {
            String json = (String)result;

            try {
                JSONObject root = new JSONObject(json);
                JSONArray items = root.getJSONArray("pricefollower");

                // A missing key in element i throws, leaving elements 0 to i-1 already added.
                for(int i = 0; i < items.length(); ++i) {
                    JSONObject item = items.getJSONObject(i);
                    StringBundle priceItem = new StringBundle();
                    priceItem.first = item.getString("id");
                    priceItem.second = item.getString("price");
                    priceItem.third = item.getString("image");
                    AutoView10Activity.this.priceItems.add(priceItem);
                }
            } catch (JSONException e) {
                // A toast is shown first, even when the dialog below is skipped because the screen
                // is finishing.
                UiHelper.showToast(Toast.makeText(AutoView10Activity.this.getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG), R.drawable.toast);
                AutoView10Activity.this.dialogBuilder = new AlertDialog.Builder(AutoView10Activity.this);
                // icon, message and retry button of the connection error dialog
                AutoView10Activity.this.dialogBuilder.setIcon(R.drawable.ic_signal);
                AutoView10Activity.this.dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // The retry listener receives this loader instance.
                AutoView10Activity.this.dialogBuilder.setPositiveButton("تلاش مجدد", new AutoView10RetryListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!AutoView10Activity.this.isFinishing()) {
                    UiHelper.showErrorDialog(AutoView10Activity.this.dialogBuilder, e);
                }
            }

            // Runs after both success and failure; after a failure the list holds only rows parsed
            // before the exception, possibly none.
            PriceAdapter adapter = new PriceAdapter(AutoView10Activity.this, AutoView10Activity.this.priceItems, AutoView10Activity.this.urls);
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);

            recyclerView.setAdapter(adapter);
        }
    }
}
