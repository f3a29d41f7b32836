/*
 * Fetches a list of price options from a server and shows it in a vertical RecyclerView, with
 * floating buttons for contact, help, home and back. onCreate lays out the right-to-left screen,
 * creates the empty priceList, starts IraniPriceTask and wires the buttons. The task reads the
 * response text on a background thread, and then onPostExecute, on the UI thread, parses it into
 * StringBundle rows appended to priceList. It then binds a PriceAdapter built from priceList and
 * paymentUrls. A failed download yields an empty string, which fails parsing and leads to a toast
 * and a connection error dialog; the adapter is bound in either case.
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

import app.nav.CommentIraniDialogListener;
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

public class CommentIraniActivity extends AppCompatActivity {
    
    /**
     * Assigned only in the task's parse-failure branch, so it stays null until a response fails to
     * parse.
     */
    public AlertDialog.Builder dialogBuilder;
    public RecyclerView recyclerView;
    /**
     * Owned by the activity and appended to by onPostExecute; PriceAdapter receives this same list
     * object.
     */
    public List<StringBundle> priceList;
    /**
     * Five fixed links handed unchanged to PriceAdapter together with priceList; the adapter
     * decides how links and rows pair up.
     */
    public String[] paymentUrls = new String[]{
        "https://zarinp.al/100001",
        "https://zarinp.al/100002",
        "https://zarinp.al/100003", 
        "https://zarinp.al/100004", 
        "https://zarinp.al/100005"};
    
    public FloatingActionButton contactFab;    
    public com.getbase.floatingactionbutton.FloatingActionButton
        helperDialogFab,
        helperHomeFab,
        helperBackFab;
        
    @Override 
    public void onCreate(Bundle savedState) {
        
        super.onCreate(savedState);
        setContentView(R.layout.activity_comment_irani);
        
        // Forces right-to-left layout for the whole window whatever the device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        
        // Must exist before the task starts, since onPostExecute calls add on it and a null list
        // would throw there.
        priceList = new ArrayList<>();
        
        recyclerView = findViewById(R.id.recyclerview);
        contactFab = findViewById(R.id.fab);
        helperDialogFab = findViewById(R.id.helperdialog);
        helperHomeFab = findViewById(R.id.helperhome);
        helperBackFab = findViewById(R.id.helperback);
        
        IraniPriceTask task = new IraniPriceTask();
        // doInBackground ignores its arguments, so an empty array is enough. Each onCreate starts
        // a new download that fills a freshly created list.
        task.execute(new String[0]);
        
        contactFab.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View p1) {
                
                // A new builder, view and dialog are made on every click; nothing is reused
                // between clicks.
                AlertDialog.Builder builder = new AlertDialog.Builder(
                    CommentIraniActivity.this, R.style.AlertDialogTheme);
        
                View view = LayoutInflater.from(CommentIraniActivity.this).inflate(
                            R.layout.layout_warning_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
        
                builder.setView(view);

                ((TextView) view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
        
                ((Button) view.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // Created before the listeners are attached so the icon handler can capture it as
                // a final local and dismiss it.
                final AlertDialog alertDialog = builder.create();

                // ACTION_VIEW lets the system choose an app for the link; the dialog is left open
                // behind it.
                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {
                        
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100"));
                            startActivity(intent);
                        }
                    });

                view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {
                        
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                            startActivity(intent);
                        }
                    });

                // Within this handler, tapping the icon is the only way the code closes the
                // dialog.
                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {
                        
                            alertDialog.dismiss();
                        }
                    });

                // getWindow can return null, so the background call is skipped rather than passed
                // a null window.
                if (alertDialog.getWindow() != null) {

                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }

                alertDialog.show();
                
            }
        });
        
        helperHomeFab.setOnClickListener(new View.OnClickListener() {
            
            @Override
            public void onClick(View p1) {
                
                Intent intent = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                // Finishing after the start removes this screen from the back stack, so going back
                // from the profile screen does not return here.
                finish();
                
            }
        });
        
        helperBackFab.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View p1) {
                
                // Behaves the same as the system back button.
                onBackPressed();
            }
        });
        
        helperDialogFab.setOnClickListener(new View.OnClickListener() {            
            @Override
            public void onClick(View p1) {
                
                AlertDialog.Builder builder = new AlertDialog.Builder(
                    CommentIraniActivity.this, R.style.AlertDialogTheme);
        
                View view = LayoutInflater.from(CommentIraniActivity.this).inflate(
                            R.layout.layout_help_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
        
                builder.setView(view);

                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));

                // Created before its close button's listener so that listener can dismiss this
                // instance.
                final AlertDialog closeDialog = builder.create();

                view.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View p1) {

                            closeDialog.dismiss();
                        }
                    });
                if (closeDialog.getWindow() != null) {

                    UiHelper.setWindowBackground(Color.TRANSPARENT, closeDialog.getWindow());
                }

                closeDialog.show();
            }
        });
    }

    /**
     * A raw AsyncTask, so parameters and result are typed as Object; the result is always a
     * String.
     */
    public class IraniPriceTask extends AsyncTask {
        public final CommentIraniActivity activity = CommentIraniActivity.this;

        @Override
        public Object doInBackground(Object[] urls) {

            // Starts empty, so if the connection fails before anything is read, an empty string
            // reaches onPostExecute and fails JSON parsing there.
            String result = "";
            HttpURLConnection urlConnection = null;

            try {
                URL url = new URL("https://backend.example/verifysms/pricecommentirani.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = urlConnection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);
                // Reads one character at a time until read returns -1 at end of stream, decoding
                // with the platform default charset.
                int data = reader.read();
                while (data != -1) {
                    char current = (char) data;
                    result += current;
                    data = reader.read();
                }

                // Returning here still runs the finally block, so the connection is disconnected
                // on success too.
                return result;
            }
            catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                // On a failure partway through reading, result keeps the characters read so far
                // and that partial text is returned below.
                e.printStackTrace();
            } finally {
                // Still null when the URL or openConnection failed, so there is nothing to
                // disconnect.
                if (urlConnection != null) {
                    try {
                        urlConnection.disconnect();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            return result;
        }

        @Override
        public void onPostExecute(Object result) {

            String resultString = (String) result;

            try {

                JSONObject obj = new JSONObject(resultString);
                // Needs a top-level object with an array under this key; a missing key or
                // non-object text throws JSONException.
                JSONArray priceArray = obj.getJSONArray("pricefollower");

                // Each element needs string values for id, price and image. With three elements
                // where the second lacks price, the first is added, then the exception leaves
                // priceList holding one row.
                for (int i = 0; i < priceArray.length(); i++) {

                    JSONObject price = priceArray.getJSONObject(i);

                    StringBundle priceObj = new StringBundle();
                    priceObj.first = price.getString("id");
                    priceObj.second = price.getString("price");
                    priceObj.third = price.getString("image");
                    
                    priceList.add(priceObj);
                }
                
            } catch (JSONException e) {
                
                // A long toast reporting the connection problem, styled with the toast drawable.
                Toast toast = Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG);
                UiHelper.showToast(toast, R.drawable.toast);
                
                dialogBuilder = new AlertDialog.Builder(CommentIraniActivity.this);
                // icon, message and retry button of the connection error dialog
                dialogBuilder.setIcon(R.drawable.ic_signal);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // this is the task, not the activity, so the listener receives IraniPriceTask.
                CommentIraniDialogListener retryListener = new CommentIraniDialogListener(this);
                dialogBuilder.setPositiveButton("تلاش مجدد", retryListener);
                // A screen that the user has left has no window to show the dialog in.
                if (!CommentIraniActivity.this.isFinishing()) {
                    UiHelper.showErrorDialog(dialogBuilder, e);
                }
                
            }
            
            // Reached after success and after failure, so on failure the list shows only the rows
            // added before the error, or none.
            PriceAdapter adapter = new PriceAdapter(CommentIraniActivity.this, priceList, paymentUrls);
            // Vertical, not reversed: rows appear in the order they were parsed.
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
            recyclerView.setAdapter(adapter);

        }
    }
}
