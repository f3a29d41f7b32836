/*
 * Shows a right-to-left screen whose list is filled with price entries that a background task
 * downloads once from a fixed backend address as the screen opens. onCreate binds the list and
 * four floating buttons, starts StoryPriceTask, and connects the buttons to a contact dialog, a
 * help dialog, the profile screen and back navigation. The task collects the complete HTTP
 * response text off the main thread. onPostExecute turns it into StringBundle entries appended to
 * items, then gives items and urls to a PriceAdapter on the list. Text that fails to parse first
 * brings up a toast and a retry dialog, and the adapter is still attached with any entries already
 * added.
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

import app.nav.StoryRetryListener;
import app.nav.StringBundle;
import app.nav.PriceAdapter;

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

public class ViewStoryActivity extends AppCompatActivity {
    public RecyclerView recyclerView;
    /**
     * Empty after onCreate and filled only in onPostExecute; a parse failure on the first entry
     * leaves the adapter with nothing to show.
     */
    public List<StringBundle> items;
    /**
     * Five fixed links handed unchanged to PriceAdapter together with items; the code does not
     * match their count against the parsed entries.
     */
    public String[] urls = {"https://zarinp.al/200001", "https://zarinp.al/200002", "https://zarinp.al/200003", "https://zarinp.al/200004", "https://zarinp.al/200005"};
    /**
     * Builder of the latest error dialog, replaced each time parsing fails.
     */
    public AlertDialog.Builder alertBuilder;
    public FloatingActionButton contactFab;
    public com.getbase.floatingactionbutton.FloatingActionButton helpFab, homeFab, backFab;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_story);
        // Makes the whole window lay out right to left regardless of locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        items = new ArrayList<>();
        recyclerView = findViewById(R.id.recyclerview);
        contactFab = findViewById(R.id.fab);
        helpFab = findViewById(R.id.helperdialog);
        homeFab = findViewById(R.id.helperhome);
        backFab = findViewById(R.id.helperback);
        // Launched after the views are found, since onPostExecute uses recyclerView and items; the
        // empty argument array is not read by doInBackground.
        new StoryPriceTask().execute(new String[0]);
        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(ViewStoryActivity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(ViewStoryActivity.this).inflate(R.layout.layout_warning_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view);
                TextView textTitle = view.findViewById(R.id.textTitle);
                textTitle.setText(getResources().getString(R.string.contactus));
                TextView textMsg = view.findViewById(R.id.Textmessage);
                textMsg.setText(getResources().getString(R.string.Textmessage));
                Button btnwhatsapp = view.findViewById(R.id.buttonYes);
                btnwhatsapp.setText(getResources().getString(R.string.whatsapp));
                Button btntelegram = view.findViewById(R.id.buttonNo);
                btntelegram.setText(getResources().getString(R.string.telegram));
                ImageView imgIcon = view.findViewById(R.id.imageIcon);
                imgIcon.setImageResource(R.drawable.ic_succes);
                // Built before the listeners so that the icon listener dismisses this exact
                // dialog.
                final AlertDialog dialog = builder.create();
                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Hands an external chat link to whichever app handles ACTION_VIEW; the
                        // dialog is left open because nothing here dismisses it.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/989000000000"));
                        startActivity(intent);
                    }
                });
                view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_support"));
                        startActivity(intent);
                    }
                });
                // Only the icon's handler closes this contact dialog.
                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                // A transparent window background lets the inflated layout's own shape show; the
                // check skips this when the dialog has no window.
                if (dialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
                }
                dialog.show();
            }
        });
        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                // Finishing after starting the profile screen removes this one from the back
                // stack, so Back from the profile skips it.
                finish();
            }
        });
        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves as the system Back key does.
                onBackPressed();
            }
        });
        helpFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(ViewStoryActivity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(ViewStoryActivity.this).inflate(R.layout.layout_help_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view);
                TextView textMsg = view.findViewById(R.id.Textmessage);
                textMsg.setText(getResources().getString(R.string.texthelp));
                Button btnclose = view.findViewById(R.id.buttonclose);
                btnclose.setText(getResources().getString(R.string.closewindow));
                final AlertDialog dialog = builder.create();
                // Dismisses the help dialog built just above.
                view.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                if (dialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, dialog.getWindow());
                }
                dialog.show();
            }
        });
    }

    /**
     * Raw AsyncTask whose doInBackground result, a String, reaches onPostExecute on the main
     * thread, the only thread that may touch items and the views here.
     */
    public class StoryPriceTask extends AsyncTask {
        public final ViewStoryActivity activity = ViewStoryActivity.this;

        @Override
        public Object doInBackground(Object[] objects) {
            // Grows one character per read, so a failure leaves only the text received up to that
            // point, possibly none.
            String result = "";
            URL url;
            HttpURLConnection urlConnection = null;
            try {
                try {
                    url = new URL("https://backend.example/verifysms/priceviewstory.php");
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // Throws IOException on a failed connection or an HTTP error status, which is
                    // caught below.
                    InputStream in = urlConnection.getInputStream();
                    InputStreamReader reader = new InputStreamReader(in);
                    // Reads single chars until -1 signals end of stream, decoded with the default
                    // charset.
                    int data = reader.read();
                    while (data != -1) {
                        char current = (char) data;
                        result += current;
                        data = reader.read();
                    }
                    // The finally block runs after this return and disconnects.
                    return result;
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Null when building the URL or opening the connection failed, so there is
                    // nothing to disconnect.
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Only reached after an exception; returns the partial text gathered so far.
            return result;
        }

@Override
    public void onPostExecute(Object result) {
        try {
            // A truncated or empty body makes this throw JSONException, which shows the retry
            // dialog.
            JSONObject jsonObject = new JSONObject((String) result);
            // This screen also reads its entries from the pricefollower key; if the key is absent,
            // JSONException is thrown.
            JSONArray jsonArray = jsonObject.getJSONArray("pricefollower");
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject object = jsonArray.getJSONObject(i);
                StringBundle item = new StringBundle();
                // id, price and image are each required; a missing one stops the loop with
                // JSONException, keeping entries already appended.
                item.first = object.getString("id");
                item.second = object.getString("price");
                item.third = object.getString("image");
                // Adds to the list without clearing it, so entries from an earlier run remain.
                items.add(item);
            }
        }catch (JSONException e) {
        UiHelper.showToast(Toast.makeText(getApplicationContext(), "اتصال اینترنت را بررسی کنید ", Toast.LENGTH_LONG), R.drawable.toast);
        alertBuilder = new AlertDialog.Builder(ViewStoryActivity.this);
        // icon, message and retry button of the error dialog
        alertBuilder.setIcon(R.drawable.ic_signal);
        alertBuilder.setMessage("لطفا اتصال اینترنت را بررسی کنید");
        // StoryRetryListener handles the retry button and receives this task instance.
        StoryRetryListener retryListener = new StoryRetryListener(this);
        alertBuilder.setPositiveButton("تلاش مجدد", retryListener);
        // A screen that the user has left has no window to show the dialog in.
        if (!ViewStoryActivity.this.isFinishing()) {
            UiHelper.showErrorDialog(alertBuilder, e);
        }
    }
        // Executes whether parsing succeeded or threw JSONException, so the list always ends up
        // with an adapter, possibly holding no entries.
        PriceAdapter priceAdapter = new PriceAdapter(ViewStoryActivity.this, items, urls);
        // Gives the list a vertical, non-reversed linear layout.
        UiHelper.setLinearLayoutManager(RecyclerView.VERTICAL, false, recyclerView);
        recyclerView.setAdapter(priceAdapter);
    }

    }

}
