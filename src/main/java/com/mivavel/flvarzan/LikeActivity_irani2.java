/*
 * Shows a right-to-left screen that downloads a JSON price list on a background task and lists it
 * in a RecyclerView. Floating buttons open a contact dialog or a help dialog, go to the profile
 * screen, or go back. onCreate binds the views, allocates likeItems and starts PriceFetchTask.
 * doInBackground returns the raw response text. onPostExecute then runs on the UI thread, parses
 * that text into likeItems and attaches a PriceAdapter built from likeItems and priceUrls. If
 * parsing fails, it shows a toast and a retry dialog and still attaches the adapter.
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
import app.nav.LikeIrani2DialogListener;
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

/*
* 
* مربوط به پست های افزایش لایک انبوه 
* */
public class LikeActivity_irani2 extends AppCompatActivity
{
    public RecyclerView recyclerView;
    /**
     * Allocated in onCreate before the task starts, because onPostExecute appends to it. Each
     * entry holds id, price and image in first, second and third, in the order the server array
     * lists them.
     */
    public List<StringBundle> likeItems;
    public  FloatingActionButton fab;
    public com.getbase.floatingactionbutton.FloatingActionButton helperdialog,helperhome ,helperBack;

    /**
     * Eight fixed links, handed to PriceAdapter together with likeItems. PriceAdapter decides how
     * an item is matched to a link. Their count is not compared with the number of items fetched.
     */
    public String[] priceUrls ={ "https://zarinp.al/351374",
            "https://zarinp.al/351376",
            "https://zarinp.al/351378",
            "https://zarinp.al/351379",
            "https://zarinp.al/351380",
            "https://zarinp.al/351381",
            "https://zarinp.al/351382",
            "https://zarinp.al/351383"
    };

    public AlertDialog.Builder dialogBuilder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like_irani2);
      // Forces right-to-left layout for the whole window, whatever the device locale is.
      getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        // Must exist before the task's onPostExecute runs, since that method only appends to it.
        likeItems = new ArrayList<StringBundle>();
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        fab=(FloatingActionButton)findViewById(R.id.fab);
        helperdialog=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperdialog);
        helperhome=(com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperhome);
        helperBack=(com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperback);
        // Starts the download off the main thread. The listeners below are attached while it may
        // still be running, and its results arrive later in onPostExecute.
        new PriceFetchTask().execute();

    fab.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // Builds and inflates a fresh contact dialog on every tap; nothing is kept between
            // taps.
            final AlertDialog.Builder builder=new AlertDialog.Builder(LikeActivity_irani2.this, R.style.AlertDialogTheme);
            final View view1= LayoutInflater.from(LikeActivity_irani2.this).inflate(
                    R.layout.layout_warning_dialog,(ConstraintLayout)findViewById(R.id.layoutDialogContainer));
            builder.setView(view1);
            ((TextView)view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
            ((TextView)view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
            ((Button)view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
            ((Button)view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
            ((ImageView)view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
            // Created before the listeners so that the icon's listener can capture it and dismiss
            // it. The two link buttons leave the dialog open.
            final AlertDialog alertDialog1 = builder.create();
            view1.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(
                            "https://wa.me/989000000000"
                    ) );
                    // ACTION_VIEW hands the link to whichever installed app handles it.
                    startActivity( browse );
                }
            });
            view1.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(
                            "https://telegram.me/example_channel"
                    ) );
                    startActivity( browse );
                }
            });
            view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    alertDialog1.dismiss();
                }
            });
            // The custom layout draws its own background, so the window's own background is made
            // transparent. getWindow can return null, hence the check.
            if (alertDialog1.getWindow() != null) {
                UiHelper.setWindowBackground(Color.TRANSPARENT,
                        alertDialog1.getWindow());
            }
            alertDialog1.show();
        }
    });

        helperhome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the profile screen and finishes this one, so pressing back on the profile
                // does not return here.
                Intent starthomeintent=new Intent(getApplicationContext(),Profile_activity.class);
                startActivity(starthomeintent);
                finish();
            }
        });
        helperBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves as a press of the system back button.
                onBackPressed();
            }
        });
        helperdialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder=new AlertDialog.Builder(LikeActivity_irani2.this, R.style.AlertDialogTheme);
                final View view1= LayoutInflater.from(LikeActivity_irani2.this).inflate(
                        R.layout.layout_help_dialog,(ConstraintLayout)findViewById(R.id.layoutDialogContainer));
                builder.setView(view1);
                ((TextView)view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button)view1.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));
                // The help dialog closes only through buttonclose.
                final AlertDialog alertDialog1 = builder.create();
                view1.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
                if (alertDialog1.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT,
                            alertDialog1.getWindow());
                }
                alertDialog1.show();
            }
        });

    }

    /**
     * Inner, non-static task, so it reads and writes the activity's fields (likeItems,
     * recyclerView, dialogBuilder) directly. It takes no parameters and ignores the array passed
     * to doInBackground.
     */
    public class PriceFetchTask extends AsyncTask<String, String, String> {
        public final LikeActivity_irani2 activity = LikeActivity_irani2.this;
        @Override
        public String doInBackground(String[] objects) {
            HttpURLConnection conn = null;
            // Accumulates the response. It keeps whatever was read before any failure.
            String data = "";
            InputStream iStream = null;
            //make HttpURLConnection
            try {
                // The inner try handles URL and I/O errors and always disconnects in its finally
                // block. The outer catch takes any other exception, so doInBackground never
                // throws.
                try {
                    URL url = new URL("https://api.example/verifysms/pricelikeirfollow2.php");
                    conn = (HttpURLConnection) url.openConnection();
                    // Opening the input stream sends the connection's default GET request.
                    iStream = conn.getInputStream();
                    int data2 = 0;
                    // Decodes with the platform default charset and reads one character at a time.
                    // read returns -1 at the end of the stream.
                    InputStreamReader isr = new InputStreamReader(iStream);
                    data2 = isr.read();
                    while (data2 != -1) {
                        // The current character is saved before the next read, so the -1 end
                        // marker is never appended.
                        char current = (char) data2;
                        data2 = isr.read();
                        data += current;
                    }

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    if (conn != null) {
                        conn.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


            // Can be partial text if an I/O error struck mid-read; onPostExecute decides whether
            // it parses.
            return data;
            }


        @Override
        public void onPostExecute(String data) {
            //handle data here.  this runs on UI thread again.
            try {
                // Expects an object such as
                // {"pricefollower":[{"id":"1","price":"…","image":"…"}]}. Text that is not such an
                // object, or any missing key, throws JSONException into the catch below.
                JSONObject jobjectresponse = new JSONObject(data);
                JSONArray pricearray=jobjectresponse.getJSONArray("pricefollower");
                // Items are added one by one. A malformed element partway through leaves the
                // earlier ones in likeItems when the catch runs.
                for(int i=0;i<pricearray.length();i++)
                {
                    JSONObject dataobj=pricearray.getJSONObject(i);
                    StringBundle stringBundle=new StringBundle();
                    stringBundle.first=dataobj.getString("id");
                    stringBundle.second=dataobj.getString("price");
                    stringBundle.third=dataobj.getString("image");
                    likeItems.add(stringBundle);
                }

            }catch (JSONException e){
                /* اگر خطا می داد
*  باید یک پیغام نشان داده شود که اتصال اینترنت را بررسی کنید */
                UiHelper.showToast(Toast.makeText(getApplicationContext(),
                        "اتصال اینترنت را بررسی کنید ",Toast.LENGTH_LONG),
                        R.drawable.toast);

                // The field dialogBuilder is assigned only here. The listener receives this task,
                // not the activity.
                dialogBuilder=new AlertDialog.Builder(LikeActivity_irani2.this);
                dialogBuilder.setIcon(R.drawable.ic_signal);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                dialogBuilder.setPositiveButton("تلاش مجدد", new LikeIrani2DialogListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!LikeActivity_irani2.this.isFinishing()) {
                    UiHelper.showErrorDialog(
                            dialogBuilder, e
                    );
                }
            }
            // Runs after both the success path and the error path. On failure the list shows
            // whatever was added before the error, possibly nothing.
            PriceAdapter likeAdapter=new PriceAdapter(LikeActivity_irani2.this,likeItems,priceUrls);
            // Vertical, non-reversed list.
            UiHelper.setLinearLayoutManager(
                    LinearLayoutManager.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(likeAdapter);

        }
    }
}
