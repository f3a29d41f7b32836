/*
 * Shows a right-to-left screen with a price list loaded from a server, a contact dialog, a help
 * dialog and home and back buttons. onCreate binds the views, starts PriceLoadTask and attaches
 * the click handlers. The task's doInBackground downloads the raw response on a worker thread. Its
 * onPostExecute then parses that text on the main thread into priceItems and installs a
 * PriceAdapter built from that list and priceUrls. The adapter is installed whether parsing
 * succeeds or fails, and a failure also raises a retry dialog.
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

import app.nav.AutolikeIrani20RetryListener;
import app.nav.PriceAdapter;
import app.nav.StringBundle;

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

public class AutolikeIrani20Activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public FloatingActionButton fab;
    /**
     * These getbase buttons are a different type from the Material fab above, and each is bound to
     * its view id in onCreate.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton,helperHomeButton,helperBackButton;

    /**
     * Created empty in onCreate and only appended to by onPostExecute, so items parsed before a
     * JSON error stay in the list.
     */
    public List<StringBundle> priceItems;
    /**
     * Replaced with a fresh builder each time parsing fails.
     */
    public AlertDialog.Builder dialogBuilder;

    /**
     * Eleven fixed payment links handed to PriceAdapter along with priceItems; the number of
     * priced items comes from the server instead, so the two counts can differ.
     */
    public String[] priceUrls={
            "https://zarinp.al/100001",
            "https://zarinp.al/100002",
            "https://zarinp.al/100003",
            "https://zarinp.al/100004",
            "https://zarinp.al/100005",
            "https://zarinp.al/100006",
            "https://zarinp.al/100007",
            "https://zarinp.al/100008",
            "https://zarinp.al/100009",
            "https://zarinp.al/100010",
            "https://zarinp.al/100011",
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolike_irani20);
        // Forces right-to-left layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Must exist before the task starts because onPostExecute adds to it.
        priceItems = new ArrayList<>();

        recyclerView= findViewById(R.id.recyclerview);
        fab = findViewById(R.id.fab);
        helperDialogButton=findViewById(R.id.helperdialog);
        helperHomeButton=findViewById(R.id.helperhome);
        helperBackButton=findViewById(R.id.helperback);

        // The request runs off the main thread, so the RecyclerView has no adapter until
        // onPostExecute sets one.
        new PriceLoadTask().execute(new String[0]);

        // Each tap builds a new contact dialog: Yes opens a WhatsApp link, No opens a Telegram
        // link, and tapping the icon closes it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AutolikeIrani20Activity.this, R.style.AlertDialogTheme);
                View view1 = LayoutInflater.from(AutolikeIrani20Activity.this).inflate(R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                alertDialogBuilder.setView(view1);
                ((TextView) view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // Created before the handlers below so the icon handler can capture it as a final
                // local.
                final AlertDialog alertDialog = alertDialogBuilder.create();

                view1.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The dialog stays open after the link is launched; only the icon
                        // dismisses it.
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/10000000000"));
                        startActivity(browserIntent);

                    }
                });
                view1.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_support"));
                        startActivity(browserIntent);

                    }
                });
                view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                // getWindow can return null, so the transparent background is applied only when a
                // window exists.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT,alertDialog.getWindow());
                }
                alertDialog.show();
            }
        });

        helperHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish() drops this screen, so going back from the profile screen does not
                // return here.
                Intent intent = new Intent(AutolikeIrani20Activity.this.getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                finish();

            }
        });

        helperBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity's standard back handling, which this class does not override.
                onBackPressed();

            }
        });

        // The help dialog is built anew on each tap and only its close button dismisses it.
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AutolikeIrani20Activity.this, R.style.AlertDialogTheme);
                View view1 = LayoutInflater.from(AutolikeIrani20Activity.this).inflate(R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                alertDialogBuilder.setView(view1);

                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view1.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));

                final AlertDialog alertDialog = alertDialogBuilder.create();

                view1.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT,alertDialog.getWindow());
                }
                alertDialog.show();
            }
        });
    }


    /**
     * Inner, non-static task so it can reach priceItems, recyclerView and priceUrls of the
     * activity that started it; its String result is the raw response body.
     */
    public class PriceLoadTask extends AsyncTask<String, String, String> {
        /**
         * Public handle on the enclosing activity for any code that is given this task.
         */
        public final AutolikeIrani20Activity activity = AutolikeIrani20Activity.this;
        /**
         * Ignores its arguments and fetches one fixed URL. It reads characters until read returns
         * -1, decoding with the platform default charset because none is given. On success the
         * text is returned inside the try after finally disconnects. On an IOException the text
         * read so far, often empty, is returned below instead.
         */
        @Override
        public String doInBackground(String... strings) {

            URL url=null;
            String priceinfo="";
            HttpURLConnection urlConnection=null;
            InputStream inputStream=null;
            InputStreamReader inputStreamReader=null;
            try {
                try {

                    url = new URL("https://api.example/verifysms/priceauto20.php");
                    urlConnection =(HttpURLConnection) url.openConnection();
                    // An HTTP error status makes getInputStream throw IOException, so error bodies
                    // are never read.
                    inputStream=urlConnection.getInputStream();
                    inputStreamReader=new InputStreamReader(inputStream);

                    int dataReadResult;
                    while ((dataReadResult= inputStreamReader.read())!=-1){

                        // Once -1 is excluded, read returns a value from 0 to 65535, so the cast
                        // to char loses nothing.
                        char currentchar = (char)dataReadResult;
                        priceinfo+=currentchar;
                    }


                    return priceinfo;

                } catch (MalformedURLException e) {
                    e.printStackTrace();


                } catch (IOException e) {
                    e.printStackTrace();
                }
                finally{
                    // Stays null when URL creation or openConnection failed, so there is nothing
                    // to disconnect.
                    if (urlConnection!=null){
                        urlConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                // other failures, including from disconnect, only get logged
                e.printStackTrace();
            }
            // Reached only after an exception. An empty string here makes new JSONObject throw in
            // onPostExecute, which leads to the retry dialog.
            return priceinfo;
        }

        /**
         * Runs on the main thread with doInBackground's text. For example,
         * {"pricefollower":[{"id":"7","price":"5000","image":"a.png"}]} yields one StringBundle
         * with first "7", second "5000" and third "a.png". A missing key, a non-object element or
         * unparsable text throws JSONException and takes the error branch.
         */
        @Override
        public void onPostExecute(String s) {
            try {
                JSONObject jsonObject=new JSONObject(s);
                JSONArray jsonArray=jsonObject.getJSONArray("pricefollower");

                for(int i=0;i<jsonArray.length();i++){
                    JSONObject pricejsonobject=jsonArray.getJSONObject(i);
                    StringBundle priceItem=new StringBundle();
                    priceItem.first=pricejsonobject.getString("id");
                    priceItem.second=pricejsonobject.getString("price");
                    priceItem.third=pricejsonobject.getString("image");
                    // Appended, never replaced, so a later failing element leaves the earlier ones
                    // in place.
                    priceItems.add(priceItem);

                }
            } catch (JSONException e) {
                // The toast and the dialog both ask the user to check the internet connection.
                Toast toast = Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG);
                UiHelper.showToast(toast,R.drawable.toast);

                dialogBuilder = new AlertDialog.Builder(AutolikeIrani20Activity.this);
                dialogBuilder.setIcon(R.drawable.ic_signal);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // The retry listener is given this task instance, not the activity.
                dialogBuilder.setPositiveButton("تلاش مجدد", new AutolikeIrani20RetryListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!AutolikeIrani20Activity.this.isFinishing()) {
                    UiHelper.showErrorDialog(dialogBuilder,e);
                }

            }

            // Runs after both success and failure, so the list always gets an adapter, possibly
            // with zero or only some items.
            PriceAdapter priceAdapter=new PriceAdapter(AutolikeIrani20Activity.this,priceItems,priceUrls);
            UiHelper.setLinearLayoutManager(LinearLayoutManager.VERTICAL,false,recyclerView);
            recyclerView.setAdapter(priceAdapter);


        }
    }

}
