/*
 * Shows one service's price list, fetched from a fixed web address, and offers contact, help, home
 * and back buttons. onCreate sets up the list and views, starts PriceFetchTask, and then attaches
 * the click handlers. The task reads the whole response on a background thread. On the main thread
 * it parses the response into StringBundle items in priceItems. It then hands those items and
 * paymentLinks to a PriceAdapter on the RecyclerView. If parsing fails, it shows a toast and a
 * retry dialog, but the adapter is still attached.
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

import app.nav.Autolikebest5DialogListener;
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

public class Autolikebest5Activity extends AppCompatActivity {
    // فعالیت و متغیرهای اصلی
    public String[] paymentLinks = {
        "https://zarinp.al/100001",
        "https://zarinp.al/100002",
        "https://zarinp.al/100003",
        "https://zarinp.al/100004",
        "https://zarinp.al/100005",
        "https://zarinp.al/100006",
        "https://zarinp.al/100007"
    };
    /**
     * Assigned only on the parse-error path in onPostExecute; the contact and help handlers build
     * their own local builders with the same name, which shadow this field.
     */
    public AlertDialog.Builder dialogBuilder;
    /**
     * Shared between onCreate, which creates it empty, and onPostExecute, which appends to it; it
     * must exist before the task finishes.
     */
    public List<StringBundle> priceItems;
    public RecyclerView recyclerView;
    public FloatingActionButton contactFab;
    public com.getbase.floatingactionbutton.FloatingActionButton helpFab;
    public com.getbase.floatingactionbutton.FloatingActionButton homeFab;
    public com.getbase.floatingactionbutton.FloatingActionButton backFab;

    // دریافت لیست قیمت‌ها در پس‌زمینه
    public class PriceFetchTask extends AsyncTask<String, Void, String> {
        public final Autolikebest5Activity activity = Autolikebest5Activity.this;
        
        @Override
        public String doInBackground(String... urls) {
            // Starts empty, so a failure before any byte is read returns "", and a failure
            // mid-read returns the partial text; either one later fails JSON parsing.
            String result = "";
            HttpURLConnection urlConnection = null;
            
            try {
                // The urls argument is never read; the address is fixed here, which is why
                // execute() is called with no arguments.
                URL url = new URL("https://shop.example/verifysms/priceautolikebest5.php");
                urlConnection = (HttpURLConnection) url.openConnection();
                InputStream in = urlConnection.getInputStream();
                InputStreamReader reader = new InputStreamReader(in);
                
                int data;
                // Reads one char at a time until read() returns -1 at end of stream; the reader
                // uses the platform default charset.
                while ((data = reader.read()) != -1) {
                    char current = (char) data;
                    result += current;
                }
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (RuntimeException e) {
                e.printStackTrace();
            } finally {
                try {
                    // The connection is still null if building the URL threw before openConnection
                    // assigned it.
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
        public void onPostExecute(String s) {
            try {
                // Expects an object holding an array under "pricefollower"; each element's id,
                // price and image strings go into first, second and third. An empty or non-JSON
                // body throws JSONException right here.
                JSONObject res = new JSONObject(s);
                JSONArray arr = res.getJSONArray("pricefollower");
                
                for (int i = 0; i < arr.length(); i++) {
                    JSONObject ress = arr.getJSONObject(i);
                    StringBundle item = new StringBundle();
                    item.first = ress.getString("id");
                    item.second = ress.getString("price");
                    item.third = ress.getString("image");
                    // Items are appended one by one, so if element 3 of 5 lacks a key, elements 0
                    // to 2 stay in the list and the rest are skipped.
                    priceItems.add(item);
                }
            } catch (JSONException e) {
                // نمایش پیام اتصال اینترنت
                UiHelper.showToast(Toast.makeText(getApplicationContext(),
                        "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG),
                        R.drawable.toast);
                
                // نمایش دیالوگ تلاش مجدد
                dialogBuilder = new AlertDialog.Builder(Autolikebest5Activity.this);
                dialogBuilder.setIcon(R.drawable.ic_signal);
                dialogBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
                // The retry listener is given this task instance, not the activity.
                dialogBuilder.setPositiveButton("تلاش مجدد", new Autolikebest5DialogListener(this));
                // A screen that the user has left has no window to show the dialog in.
                if (!Autolikebest5Activity.this.isFinishing()) {
                    UiHelper.showErrorDialog(dialogBuilder, e);
                }
            }
            
            // ساخت آداپتر لیست قیمت‌ها
            PriceAdapter adapter = new PriceAdapter(Autolikebest5Activity.this,
                    priceItems, paymentLinks);
            
            // تنظیم چیدمان لیست
            UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
            // Runs on both the success and the error path, so after an error the list shows
            // whatever was parsed before it, possibly nothing.
            recyclerView.setAdapter(adapter);
        }// end onPostExecute
    }// end PriceFetchTask

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_autolike_best5);
        
        // تنظیم جهت صفحه به راست به چپ
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        // راه‌اندازی متغیرهای اصلی
        priceItems = new ArrayList<StringBundle>();
        // These views and priceItems are assigned before the task starts, because onPostExecute
        // uses recyclerView and priceItems.
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        contactFab = (FloatingActionButton) findViewById(R.id.fab);
        helpFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperdialog);
        homeFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperhome);
        backFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperback);
        
        // دریافت قیمت‌ها از سرور
        new PriceFetchTask().execute(); 
        
        // تماس با ما
        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the contact dialog from a custom layout with a title, a message, two link
                // buttons and an icon that closes it.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        Autolikebest5Activity.this, R.style.AlertDialogTheme);
                View dialogs = LayoutInflater.from(Autolikebest5Activity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                dialogBuilder.setView(dialogs);
                ((TextView) dialogs.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) dialogs.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) dialogs.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) dialogs.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) dialogs.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // Created before the listeners are attached, so the icon listener can capture it
                // and dismiss it.
                final AlertDialog alertDialog = dialogBuilder.create();

                dialogs.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both buttons open a fixed external link with ACTION_VIEW and leave the
                        // dialog open behind the opened screen.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/980000000000"));
                        startActivity(i);
                    }
                });
                dialogs.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent j = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_support"));
                        startActivity(j);
                    }
                });
                dialogs.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // getWindow() can be null, hence the check; a transparent window background leaves
                // only the inflated layout's own background visible.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                alertDialog.show();
            }
        });// end تماس با ما


        // خانه
        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Profile_activity and finishes this screen, so pressing back from there
                // does not return here.
                Intent i = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(i);
                Autolikebest5Activity.this.finish();
            }
        });// end خانه

        // عودت
        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the activity's normal back handling.
                onBackPressed();
            }
        });// end عودت

        // کمک
        helpFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The help dialog uses the same pattern as the contact dialog, with a single close
                // button that dismisses it.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(Autolikebest5Activity.this, R.style.AlertDialogTheme);
                View dialogs = LayoutInflater.from(Autolikebest5Activity.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                dialogBuilder.setView(dialogs);
                ((TextView) dialogs.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) dialogs.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));

                final AlertDialog alertDialog = dialogBuilder.create();
                dialogs.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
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
        });// end کمک

    }// end onCreate
} // end Autolikebest5Activity
