/*
 * Collects a verification code typed by the user and sends it as a GET request, together with the
 * user id handed over by the launching screen, to a verification endpoint. onCreate keeps the
 * launching intent in a field. The save button's listener reads its extras, builds the URL and
 * hands the outcome to response and error listener objects, which also receive this activity.
 */
package com.mivavel.flvarzan;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;
import app.net.listeners.SendcodeErrorListener;
import app.net.listeners.SendcodeResponseListener;

public class Sendcode extends AppCompatActivity {

    public Intent intent;
    public Button Btn_save;

    public TextView contact, Tv_phone;
    public EditText Et_code;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sendcode);

        contact=(TextView)findViewById(R.id.textView_contact);
        Et_code=(EditText)findViewById(R.id.Et_code);
        Tv_phone=(TextView)findViewById(R.id.Tv_phone);
        Btn_save=(Button)findViewById(R.id.Btn_save);

        // Kept so the save listener can read the extras at tap time rather than here.
        intent=getIntent();

        contact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100"));
                startActivity(intent);
            }
        });
        Btn_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final String user = intent.getStringExtra("user");
                final String phone=intent.getStringExtra("phone");
                final String name=intent.getStringExtra("name");

                // The phone line is filled in only when save is tapped, so until then it keeps
                // whatever text the layout gives it.
                Tv_phone.setText(" شماره موبایل: " + phone);

                // Uri.encode escapes each value so an & or a space in the code cannot break the
                // query; a missing "user" extra encodes to null, and concatenation then writes the
                // text null.
                String url="https://backend.example/verifysms/Sendcode.php?user="+Uri.encode(user)+"&code="+Uri.encode(Et_code.getText().toString());

                // Name and phone are passed only to the response listener, and the error listener
                // gets just the activity.
                Request<JSONObject> request=new JsonObjectRequest(Request.Method.GET, url, (JSONObject) null, new SendcodeResponseListener(Sendcode.this, name, phone),
                        new SendcodeErrorListener(Sendcode.this));

                // 10 s timeout, one retry, backoff multiplier 1
                request.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1.0F));
                // Each tap creates and starts a new queue. Under the retry policy above, Volley
                // adds timeout times multiplier on the retry, so the first attempt waits 10 s and
                // the retry 20 s before the error listener runs.
                Volley.newRequestQueue(getApplicationContext()).add(request);



            }
        });



    }

    /**
     * These overrides only call through and add no behaviour.
     */
    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onStop() {
        super.onStop();

    }
}
