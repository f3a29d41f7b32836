/*
 * Shows a right-to-left price screen backed by a server list, with contact and help dialogs and
 * home and back buttons. onCreate binds the views, launches PriceLoadTask and registers the
 * handlers. The task fetches the raw body on a worker thread, then onPostExecute parses it on the
 * main thread into priceItems. It sets a PriceAdapter over that list and priceUrls even when
 * parsing fails, and a failure also offers a retry dialog.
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

import app.nav.PriceAdapter;
import app.nav.RetryActionListener;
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

public class AutolikeIrani5Activity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public FloatingActionButton fab;
    /**
     * getbase buttons, a different type from the Material fab; each is bound by id in onCreate.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton,helperHomeButton,helperBackButton;

    /**
     * Starts empty and grows only in onPostExecute, keeping any items parsed before a JSON error.
     */
    public List<StringBundle> priceItems;
    /**
     * A new builder is stored here on every parse failure.
     */
    public AlertDialog.Builder dialogBuilder;


    /**
     * Five fixed payment links passed to PriceAdapter together with priceItems, while the number
     * of items comes from the server response.
     */
    public String[] priceUrls={
            "https://zarinp.al/200001",
            "https://zarinp.al/200002",
            "https://zarinp.al/200003",
            "https://zarinp.al/200004",
            "https://zarinp.al/200005"
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_autolike_irani5);
        // The window is laid out right-to-left regardless of device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Created before the task starts because onPostExecute appends to it.
        priceItems = new ArrayList<>();

        recyclerView=findViewById(R.id.recyclerview);
        fab= findViewById(R.id.fab);
        helperDialogButton=findViewById(R.id.helperdialog);
        helperHomeButton=findViewById(R.id.helperhome);
        helperBackButton=findViewById(R.id.helperback);

        // The download happens off the main thread, so the RecyclerView stays without an adapter
        // until onPostExecute.
        new PriceLoadTask().execute(new String[0]);

        // Builds a fresh contact dialog per tap: Yes launches a WhatsApp link, No a Telegram link,
        // and the icon closes the dialog.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AutolikeIrani5Activity.this, R.style.AlertDialogTheme);
                View view1 = LayoutInflater.from(AutolikeIrani5Activity.this).inflate(R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                alertDialogBuilder.setView(view1);
                ((TextView) view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // Created first so the icon handler below can capture it as a final local.
                final AlertDialog alertDialog = alertDialogBuilder.create();

                view1.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Launching the link leaves the dialog showing; only the icon closes it.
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

                // getWindow may be null, in which case the background is left unchanged.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT,alertDialog.getWindow());
                }
                alertDialog.show();
            }
        });

        helperHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // After starting the profile screen, finish() removes this one from the back
                // stack.
                Intent intent = new Intent(AutolikeIrani5Activity.this.getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                finish();


            }
        });

        helperBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Defers to the inherited back handling; this class does not override it.
                onBackPressed();

            }
        });

        // A new help dialog on each tap; only its close button dismisses it.
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AutolikeIrani5Activity.this, R.style.AlertDialogTheme);
                View view1 = LayoutInflater.from(AutolikeIrani5Activity.this).inflate(R.layout.layout_help_dialog,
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
     * Non-static so it can use priceItems, recyclerView and priceUrls of its activity; the String
     * result is the unparsed response.
     */
    public class PriceLoadTask extends AsyncTask<String, String, String> {
        /**
         * Exposes the enclosing activity to whatever holds this task.
         */
        public final AutolikeIrani5Activity activity = AutolikeIrani5Activity.this;

        /**
         * Arguments are unused; one fixed URL is fetched. Characters are read until -1, decoded
         * with the platform default charset since none is given. A full read returns from inside
         * the try once finally has disconnected. After an IOException, whatever text was read,
         * often none, is returned below.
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

                    url = new URL("https://api.example/verifysms/priceauto5.php");
                    urlConnection =(HttpURLConnection) url.openConnection();
                    // For an HTTP error status getInputStream throws IOException, so no error body
                    // is read.
                    inputStream=urlConnection.getInputStream();
                    inputStreamReader=new InputStreamReader(inputStream);

                    int dataReadResult;
                    while ((dataReadResult= inputStreamReader.read())!=-1){

                        // With -1 ruled out, read yields 0 to 65535, which fits a char exactly.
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
                    // Null here means the URL or openConnection step failed before a connection
                    // existed.
                    if (urlConnection!=null){
                        urlConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                // other failures, including from disconnect, only get logged
                e.printStackTrace();
            }

            // Only reached after an exception; an empty result makes JSON parsing fail and shows
            // the retry dialog.
            return priceinfo;
        }

        /**
         * Main-thread handler for the downloaded text. Given
         * {"pricefollower":[{"id":"3","price":"2000","image":"b.png"}]}, it adds one StringBundle
         * with first "3", second "2000" and third "b.png". Any missing key, non-object element or
         * invalid text throws JSONException into the error branch.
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
                    // Adds to the existing list, so elements before a failing one are kept.
                    priceItems.add(priceItem);

                }
            } catch (JSONException e) {
                // Both the toast and the dialog ask the user to check the internet connection.
                Toast toast = Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG);
                UiHelper.showToast(toast,R.drawable.toast);
                dialogBuilder = new AlertDialog.Builder(AutolikeIrani5Activity.this);
                dialogBuilder.setIcon(R.drawable.ic_signal);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // RetryActionListener receives this task, not the activity.
                dialogBuilder.setPositiveButton("تلاش مجدد", new RetryActionListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!AutolikeIrani5Activity.this.isFinishing()) {
                    UiHelper.showErrorDialog(dialogBuilder,e);
                }
            }


            // Runs on both success and failure, so an adapter is always set, possibly over an
            // empty or partial list.
            PriceAdapter priceAdapter=new PriceAdapter(AutolikeIrani5Activity.this,priceItems,priceUrls);
            UiHelper.setLinearLayoutManager(LinearLayoutManager.VERTICAL,false,recyclerView);
            recyclerView.setAdapter(priceAdapter);

        }
    }
}
