/*
 * Shows a right-to-left list of priced items loaded over HTTP when the screen opens, with floating
 * buttons for contact, help, home and back. onCreate binds the views, launches ImpersionPriceTask,
 * and then attaches the click handlers. The task's doInBackground collects the raw response text
 * in the background. Its onPostExecute, back on the main thread, parses that text into
 * StringBundle rows kept in priceItems. PriceAdapter then receives those rows together with the
 * constant priceUrls array and is set on recyclerView. Any fetch failure or malformed body
 * surfaces as a JSONException, which shows a toast and a retry dialog, and the adapter is still
 * installed over whatever rows were already parsed.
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

import app.nav.ImpersionRetryListener;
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

public class ViewImpersionActivity extends AppCompatActivity {

    //items
    public List<StringBundle> priceItems;
    public RecyclerView recyclerView;

    /**
     * Replaced on each parse failure rather than reused across fetches.
     */
    public AlertDialog.Builder dialogBuilder;
    public FloatingActionButton contactButton;
    public com.getbase.floatingactionbutton.FloatingActionButton helpDialogButton;
    //helper button
    public com.getbase.floatingactionbutton.FloatingActionButton homeButton,backButton;
    //link

    public String[] priceUrls = {"https://pay.example/351426","https://pay.example/351428","https://pay.example/351429","https://pay.example/351430","https://pay.example/351431","https://pay.example/351432","https://pay.example/351433","https://pay.example/351434","https://pay.example/351435","https://pay.example/351436","https://pay.example/351437","https://pay.example/351438"};
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_view_impersion);
        // Sets the whole window to right-to-left regardless of the locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // Created before the task starts because onPostExecute adds rows to it and passes it to
        // the adapter.
        priceItems=new ArrayList<>();

        recyclerView=findViewById(R.id.recyclerview);
        contactButton=findViewById(R.id.fab);
      helpDialogButton=findViewById(R.id.helperdialog);
        homeButton=findViewById(R.id.helperhome);
        backButton=findViewById(R.id.helperback);
        // The request starts before the listeners are attached, and the RecyclerView has no
        // adapter until onPostExecute runs.
        new ImpersionPriceTask().execute();
        contactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(ViewImpersionActivity.this,R.style.AlertDialogTheme);
                // When no view with this id exists in the activity layout, the root is null, and
                // the inflated dialog layout is returned unattached for the builder to use.
                View view= LayoutInflater.from(ViewImpersionActivity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view);
                ((TextView)view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView)view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button)view.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button)view.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView)view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // Built before the handlers so that the icon's handler can close this exact
                // dialog.
                final AlertDialog dialog=builder.create();
                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                public void onClick(View v) {
                        // The two buttons each open an external link with ACTION_VIEW. Neither one
                        // closes the dialog.
                        Intent callIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100"));
                        startActivity(callIntent);
                    }
                });
                view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent callIntent=new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                        startActivity(callIntent);
                    }
                });
                // Tapping the icon is the only in-layout way to close this dialog.
                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // A transparent window lets the layout's own background define the dialog's look.
                // The null check covers a missing window.
                if(dialog.getWindow()!=null){
                    UiHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
                }
                dialog.show();
            }
        });
        homeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Launching Profile_activity and finishing this screen keeps this screen off the
                // back stack.
                Intent intent =new Intent(getApplicationContext(),Profile_activity.class);
                startActivity(intent);
                finish();
            }
        });
        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        helpDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder=new AlertDialog.Builder(ViewImpersionActivity.this,R.style.AlertDialogTheme);
                View view= LayoutInflater.from(ViewImpersionActivity.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view);
                ((TextView)view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button)view.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));

                // Dismissed by its close button or by the default cancel gestures of AlertDialog.
                final AlertDialog dialog=builder.create();
                view.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick( View v) {
                        dialog.dismiss();
                    }
                });


                if(dialog.getWindow()!=null){
                    UiHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
                }
                dialog.show();
            }
        });

    }

    /**
     * Performs one fetch per execute call. It hands the text from doInBackground to onPostExecute,
     * which builds rows and sets up the list. It uses the activity's fields through the
     * inner-class reference.
     */
    public class ImpersionPriceTask extends AsyncTask<String,String,String> {
        public final ViewImpersionActivity activity = ViewImpersionActivity.this;

        @Override
        public java.lang.String doInBackground(java.lang.String... voids) {
            // Returned as empty when any exception occurs, since each one is caught and printed.
            // An empty body is then rejected by the JSON parser in onPostExecute.
            String result="";
            URL url;
            HttpURLConnection urlConnection=null;
            try {
                url = new URL("https://backend.example/verifysms/priceviewimpersion.php");
                urlConnection= (HttpURLConnection) url.openConnection();
                // getInputStream sends the GET request. For error status codes it throws
                // IOException, which is caught below.
                InputStream is=urlConnection.getInputStream();
                InputStreamReader isr=new InputStreamReader(is);
                // Appends one char per read, using the default charset, until read returns -1 at
                // end of stream.
                int data=isr.read();
                while (data!=-1){
                    char current= (char) data;
                    result+=current;
                    data=isr.read();
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }finally {
                // Always attempts to disconnect. urlConnection stays null when the URL or
                // openConnection threw first.
                try {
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
        public void onPostExecute(java.lang.String result) {
            try {
                // Parsing an empty string throws here, so connection failures and bad payloads
                // share the catch block.
                JSONObject jsonObject=new JSONObject(result);
                // The body must hold a pricefollower array of objects with id, price and image.
                // For example, three such objects produce three StringBundles, with first set to
                // id, second to price and third to image.
                JSONArray jsonArray=jsonObject.getJSONArray("pricefollower");
                for (int i=0;i<jsonArray.length();i++){
                    JSONObject object=jsonArray.getJSONObject(i);

                    StringBundle bundle=new StringBundle();
                    bundle.first = object.getString("id");
                    bundle.second = object.getString("price");
                    bundle.third = object.getString("image");
                    // Rows accumulate as they parse. If the second object lacks price, the first
                    // row is kept and is shown once the catch finishes.
                    priceItems.add(bundle);

                }
            } catch (JSONException e) {
                // Uses the application context, so the toast does not depend on this activity's
                // window.
                UiHelper.showToast(Toast.makeText(getApplicationContext(),"اتصال اینترنت را بررسی کنید ",Toast.LENGTH_LONG),R.drawable.toast);
                dialogBuilder=new AlertDialog.Builder(ViewImpersionActivity.this);
                dialogBuilder.setIcon(R.drawable.ic_signal);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // The retry handler is constructed with this task, and its behavior lies in
                // ImpersionRetryListener.
                dialogBuilder.setPositiveButton("تلاش مجدد", new ImpersionRetryListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!ViewImpersionActivity.this.isFinishing()) {
                    UiHelper.showErrorDialog(dialogBuilder,e);
                }
            }
            // Reached after both success and failure, so the adapter is always set, possibly over
            // an empty list. priceUrls supplies twelve entries no matter how many rows were
            // parsed.
            PriceAdapter prices=new PriceAdapter(ViewImpersionActivity.this,priceItems,priceUrls);
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL,false,recyclerView);
            recyclerView.setAdapter(prices);
        }
    }
}
