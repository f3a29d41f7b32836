/*
 * Shows a screen that fetches a price list for likes from the server and displays it in a
 * scrolling list. onCreate looks up the views, launches PriceLoadTask, and attaches handlers for a
 * contact dialog, a help dialog, the profile screen and the back action. The task collects the
 * HTTP reply as text in the background and then converts it on the main thread into StringBundle
 * entries added to items. The adapter is attached only when the task finishes, so nothing is
 * listed before the reply has been processed.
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

import app.nav.PriceAdapter;
import app.nav.StringBundle;
import app.nav.LikeIrani1DialogListener;

import app.common.ui.util.UiHelper;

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

//بخش لایک فارسی
public class LikeActivity_irani1 extends AppCompatActivity {
    /**
     * Written only by PriceLoadTask.onPostExecute; PriceAdapter receives this same list object.
     */
    public List<StringBundle> items;
    public RecyclerView recyclerView;
    public FloatingActionButton fab;
    /**
     * Unlike fab, these buttons come from the com.getbase library, and the layout has to use that
     * view class for their ids.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton,helperHomeButton,helperBackButton;
    /**
     * Null until a parse error occurs; each error builds a fresh one.
     */
    public AlertDialog.Builder dialogBuilder;

    /**
     * Nine fixed links passed as they are to PriceAdapter alongside the items.
     */
    public String[]  urls = new String[]{"https://zarinp.al/100011","https://zarinp.al/100012",
            "https://zarinp.al/100013","https://zarinp.al/100014","https://zarinp.al/100015",
            "https://zarinp.al/100016","https://zarinp.al/100017","https://zarinp.al/100018",
            "https://zarinp.al/100019"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every id looked up below must exist in this layout, otherwise a null view makes the
        // following setOnClickListener calls throw.
        setContentView(R.layout.activity_like_irani2);
        // The window is forced to right-to-left layout
        // regardless of locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        items = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        fab = findViewById (R.id.fab);
        helperDialogButton = findViewById (R.id.helperdialog);
        helperHomeButton = findViewById (R.id.helperhome);
        helperBackButton = findViewById (R.id.helperback);

        // The request runs off the main thread, so onCreate goes on at once and the list stays
        // empty until the task completes.
        new PriceLoadTask().execute();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LikeActivity_irani1.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(LikeActivity_irani1.this)
                        .inflate(R.layout.layout_warning_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view);
                ((TextView) view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // Created before the listeners are attached so the icon handler can hold the
                // dialog and dismiss it.
                final AlertDialog alertDialog = builder.create();
                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opens the messaging link in another app and leaves the dialog showing.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15550000000"));
                        startActivity(intent);
                    }
                });
                view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                        startActivity(intent);
                    }
                });
                // Inside this dialog only the icon dismisses it.
                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // The window background is changed only when the dialog has a window.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                alertDialog.show();
            }
        });

        helperHomeButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                // Calling finish keeps this screen off the back stack, so backing out of the
                // profile screen skips it.
                finish();
            }
        });
        helperBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Gives the same result as pressing the system back key.
                onBackPressed();
            }
        });

        // ساختن شیت برای اموزش
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            // Builds a help dialog whose single close button dismisses it.
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LikeActivity_irani1.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(LikeActivity_irani1.this)
                        .inflate(R.layout.layout_help_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view);
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));
                final AlertDialog alertDialog = builder.create();
                view.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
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

    }

    /**
     * execute is called with no arguments, so the parameters of doInBackground go unused and its
     * string result is handed to onPostExecute.
     */
    public class PriceLoadTask extends AsyncTask<String, Integer, String> {
        public final LikeActivity_irani1 activity = LikeActivity_irani1.this;

        @Override
        public String doInBackground(String... strings) {
            // Built up character by character and returned as it stands, so an error mid-read
            // gives back only what arrived before it.
            String inputs = "";
            HttpURLConnection con = null;
            try {
                try {
                    URL url = new URL("https://backend.example/verifysms/pricelikebakeyfiat.php");
                    // No request is sent by openConnection; getInputStream sends the GET and
                    // throws IOException when the connection fails or the server returns an error
                    // status.
                    con = (HttpURLConnection) url.openConnection();
                    InputStream connectionInputStream = con.getInputStream();
                    InputStreamReader isw = new InputStreamReader(connectionInputStream);
                    // Each read gives one character as an int, with -1 marking end of stream;
                    // decoding uses the device's default charset.
                    int data = isw.read();
                    while (data != -1) {
                        char current = (char) data;
                        data = isw.read();
                        inputs += current;

                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // If building the URL failed, con is null, so only an opened connection is
                    // disconnected.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            } catch (Exception e) {
                // Any remaining exception is caught here too, so the method always returns a
                // string.
                e.printStackTrace();
            }
            return inputs;
        }

        @Override
        public void onPostExecute(String response) {
            try {
                // Expects an object with an array named "pricefollower" whose elements each carry
                // string fields "id", "price" and "image"; empty or malformed text throws here and
                // jumps to the catch.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("pricefollower");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    StringBundle item = new StringBundle();
                    item.first = object.getString("id");
                    item.second = object.getString("price");
                    item.third = object.getString("image");
                    // Each parsed element is appended; items is not cleared before adding.
                    items.add(item);
                }

            } catch (JSONException e) {
                // Reached on any JSONException, including one raised partway through the loop
                // after some rows were added; shows a toast asking to check the connection, then a
                // dialog offering to try again.
                UiHelper.showToast(Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG), R.drawable.toast);
                dialogBuilder = new AlertDialog.Builder (LikeActivity_irani1.this);
                dialogBuilder.setIcon(R.drawable.ic_signal);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // The listener receives this PriceLoadTask, not the activity.
                dialogBuilder.setPositiveButton("تلاش مجدد", new LikeIrani1DialogListener(this));

                // A screen that the user has left has no window to show the dialog in.
                if (!LikeActivity_irani1.this.isFinishing()) {
                    UiHelper.showErrorDialog(dialogBuilder, e);
                }

            }
            // Executed whether parsing succeeded or failed. For example, with four elements where
            // the second has no "price", only the first row is added before the catch runs, so the
            // adapter shows one row.
            PriceAdapter adapter = new PriceAdapter (LikeActivity_irani1.this, items, urls);
            // Vertical list, not reversed, so items appear in the order of the array.
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(adapter);
        }

    }

}
