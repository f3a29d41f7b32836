/*
 * Collects a name and a mobile number and checks them when the save button is tapped. Valid input
 * goes to a registration endpoint as a Volley GET request. The reply goes to LoginResponseListener
 * and failures go to VolleyErrorListener, and each receives this activity.
 */
package com.mivavel.flvarzan;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import org.json.JSONObject;

import app.nav.LoginResponseListener;
import app.nav.VolleyErrorListener;

public class MainActivity extends AppCompatActivity
{
    public EditText nameinput,phoneinput;
    public Button btnsave;
    public ProgressBar progressBar;
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        nameinput=(EditText)findViewById(R.id.Et_name);
        phoneinput=(EditText)findViewById(R.id.Et_phone);
        btnsave=(Button)findViewById(R.id.Btn_save);
        progressBar=(ProgressBar)findViewById(R.id.progerssbar);
        progressBar.setVisibility(View.GONE);

        btnsave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                String name=nameinput.getText().toString();
                String phone=phoneinput.getText().toString();
                // Checks run in order and stop at the first failure, so an empty name is reported
                // even when the phone is also wrong.
                if(name.isEmpty())
                {
                    nameinput.setError("نام را وارد کنید...");
                    nameinput.requestFocus();
                }
                else if(phone.isEmpty())
                {
                    phoneinput.setError("لطفا شماره موبایل را وارد کنید");
                    phoneinput.requestFocus();
                }
                else if(phone.matches("(\\+98|0)?9\\d{9}"))
                {
                    registeruser();

                }
                else if(!phone.matches("(\\+98|0)?9\\d{9}"))
                {
                    phoneinput.setError("شماره موبایل نامعتبرست");
                    phoneinput.requestFocus();
                }
            }
        });
    }
    private void  registeruser()
    {

        // Uri.encode percent-encodes both values, so the '+' of "+98…" becomes %2B and non-ASCII
        // letters in the name become UTF-8 escapes.
        String url_register="https://api.example/verifysms/register.php?name="
                +Uri.encode(nameinput.getText().toString()) +
                "&phone="+Uri.encode(phoneinput.getText().toString());

        final Request<JSONObject> request = new JsonObjectRequest(Request.Method.GET, url_register,
                (JSONObject) null,new LoginResponseListener(this), new   VolleyErrorListener(this));

        // Allows 10 000 ms for the first attempt and one retry. With multiplier 1.0, Volley grows
        // the timeout by itself, so the retry gets 20 000 ms.
        request.setRetryPolicy(new DefaultRetryPolicy
                ( 1000 * 10, 1, 1.0F));

        // A new request queue is created for each registration attempt.
        Volley.newRequestQueue(getApplicationContext()).add(request);
    }
}
