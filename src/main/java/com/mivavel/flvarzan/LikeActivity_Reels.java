/*
 * Builds a screen that downloads a price list for reels likes and shows it in a vertical list.
 * onCreate binds the views, starts PriceLoadTask, and wires the floating buttons to a contact
 * dialog, a help dialog, the profile screen and back navigation. PriceLoadTask reads the server
 * reply as text off the main thread, then parses it on the main thread into StringBundle rows in
 * the shared items list. The RecyclerView gets its adapter only when that task ends, so the list
 * stays empty until the reply has been handled.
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
import app.nav.LikeReelsDialogListener;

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

public class LikeActivity_Reels extends AppCompatActivity {
    /**
     * Filled only by PriceLoadTask.onPostExecute and handed to PriceAdapter as the same list
     * object.
     */
    public List<StringBundle> items;
    public RecyclerView recyclerView;
    public FloatingActionButton fab;
    /**
     * These three use a different floating-button class from fab, so the layout must declare them
     * with that library's view type.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton,helperHomeButton,helperBackButton;
    /**
     * Stays null until a parse failure, and is replaced by a new builder on each failure.
     */
    public AlertDialog.Builder dialogBuilder;

    /**
     * Nine fixed links, passed to PriceAdapter unchanged together with the loaded items.
     */
    public String[]  urls = new String[]{"https://zarinp.al/100001","https://zarinp.al/100002",
            "https://zarinp.al/100003","https://zarinp.al/100004","https://zarinp.al/100005",
            "https://zarinp.al/100006","https://zarinp.al/100007","https://zarinp.al/100008",
            "https://zarinp.al/100009"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must hold every id looked up below, or findViewById returns null and the
        // setOnClickListener calls that follow throw.
        setContentView(R.layout.activity_like_reels);
        // The whole window is laid out right to left whatever
        // the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        items = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        fab = findViewById (R.id.fab);
        helperDialogButton = findViewById (R.id.helperdialog);
        helperHomeButton = findViewById (R.id.helperhome);
        helperBackButton = findViewById (R.id.helperback);

        // The download starts before any listener is set and does not block onCreate, so the
        // screen appears with an empty list.
        new PriceLoadTask().execute();

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LikeActivity_Reels.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(LikeActivity_Reels.this)
                        .inflate(R.layout.layout_warning_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view);
                ((TextView) view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // The dialog is created before the listeners below because the icon listener needs
                // this reference to dismiss it.
                final AlertDialog alertDialog = builder.create();
                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The messaging link opens in another app while the dialog stays open,
                        // since this listener does not dismiss it.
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
                // Tapping the icon is the only control inside this dialog that closes it.
                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // getWindow is checked for null before the window background is set.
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
                // Finishing here removes this screen, so going back from the profile screen does
                // not return to it.
                finish();
            }
        });
        helperBackButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Runs the same handling as the system back key.
                onBackPressed();
            }
        });

        // ساختن شیت برای اموزش
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            // Shows the help text in a dialog whose one button closes it.
            public void onClick(View v) {
                AlertDialog.Builder builder = new AlertDialog.Builder(LikeActivity_Reels.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(LikeActivity_Reels.this)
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
     * No arguments are passed to execute, so doInBackground ignores its parameters and the text it
     * returns becomes the argument of onPostExecute.
     */
    public class PriceLoadTask extends AsyncTask<String, Integer, String> {
        public final LikeActivity_Reels activity = LikeActivity_Reels.this;

        @Override
        public String doInBackground(String... strings) {
            // Grows one character at a time and is returned as far as it got, so a failed read
            // yields partial or no text.
            String inputs = "";
            HttpURLConnection con = null;
            try {
                try {
                    URL url = new URL("https://backend.example/verifysms/pricereelslike.php");
                    // openConnection does not contact the server; the GET request is made by
                    // getInputStream, which throws IOException on a failed connection or an error
                    // status.
                    con = (HttpURLConnection) url.openConnection();
                    InputStream connectionInputStream = con.getInputStream();
                    InputStreamReader isw = new InputStreamReader(connectionInputStream);
                    // read returns one character as an int, or -1 at the end of the stream; bytes
                    // are decoded with the platform default charset.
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
                    // con is still null if the URL could not be built, so disconnect runs only for
                    // a connection that was opened.
                    if (con != null) {
                        con.disconnect();
                    }
                }
            } catch (Exception e) {
                // Catches any other exception, so doInBackground always returns a string rather
                // than failing the task.
                e.printStackTrace();
            }
            return inputs;
        }

        @Override
        public void onPostExecute(String response) {
            try {
                // The reply must be an object holding an array under "pricefollower" whose
                // elements each have string values for "id", "price" and "image"; text that is not
                // valid JSON throws here and goes to the catch.
                JSONObject jsonObject = new JSONObject(response);
                JSONArray jsonArray = jsonObject.getJSONArray("pricefollower");
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject object = jsonArray.getJSONObject(i);
                    StringBundle item = new StringBundle();
                    item.first = object.getString("id");
                    item.second = object.getString("price");
                    item.third = object.getString("image");
                    // Rows are appended to items, which is never cleared here.
                    items.add(item);
                }

            } catch (JSONException e) {
                // Any JSONException lands here, including a missing key in one element after
                // earlier elements were already added; the user gets a toast asking them to check
                // the connection and a dialog with a retry button.
                UiHelper.showToast(Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG), R.drawable.toast);
                dialogBuilder = new AlertDialog.Builder (LikeActivity_Reels.this);
                dialogBuilder.setIcon(R.drawable.ic_signal);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // The listener is given this task instance, not the activity.
                dialogBuilder.setPositiveButton("تلاش مجدد", new LikeReelsDialogListener(this));

                // A screen that the user has left has no window to show the dialog in.
                if (!LikeActivity_Reels.this.isFinishing()) {
                    UiHelper.showErrorDialog(dialogBuilder, e);
                }

            }
            // Runs on both the success and the error path. For example, if the array has three
            // elements and the third lacks "image", the first two rows are added, the catch runs,
            // and the adapter shows two rows.
            PriceAdapter adapter = new PriceAdapter (LikeActivity_Reels.this, items, urls);
            // Vertical layout with reverseLayout false, so the first element of the array is at
            // the top.
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(adapter);
        }

    }

}
