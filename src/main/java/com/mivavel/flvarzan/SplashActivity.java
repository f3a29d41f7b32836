/*
 * Shows a splash screen in a bundled font for 1.5 seconds, then opens the profile screen if a
 * stored user value exists and the main screen otherwise, closing itself either way.
 */
package com.mivavel.flvarzan;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    public TextView textsplash ;
    public Handler handler;
    public SharedPreferences userPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        textsplash=(TextView)findViewById(R.id.textsplash);

        ImageView img1 = (ImageView) findViewById(R.id.img1);

        Typeface typeface=Typeface.createFromAsset(getAssets(), "fonts/fonon.ttf");

        textsplash.setTypeface(typeface);


        // The no-argument Handler uses the current thread's looper, here the main thread, so the
        // runnable runs on the UI thread once 1500 ms have passed.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Preferences are read inside the runnable, so a value saved during the delay is
                // still seen; a missing key returns the null default and leads to MainActivity.
                userPrefs=getSharedPreferences("user",MODE_PRIVATE);
                Intent intent;

                if(userPrefs.getString("user", null)!=null){
                    intent=new Intent(getApplicationContext(), Profile_activity.class);
                }else {
                    intent=new Intent(getApplicationContext(), MainActivity.class);
                }

                startActivity(intent);
                // Finishing removes the splash from the back stack, so back from the next screen
                // does not reopen it.
                finish();


            }
        },1500L);

    }
}
