/*
 * Home screen reached after registration. It shows the name and phone passed in the starting
 * intent and wires nine cards: eight open other screens through listener objects, and one opens a
 * rating dialog. A floating button opens the same contact dialog used elsewhere. On each creation
 * it records a fixed user marker in shared preferences. Back needs two presses within two seconds
 * before ExitHelper.exitApp is called.
 */
package com.mivavel.flvarzan;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import app.common.ui.util.UiHelper;
import app.nav.AutoNavListener;
import app.nav.core.CommentNavListener;
import app.nav.FollowerNavListener;
import app.nav.IgtvNavListener;
import app.nav.LikeNavListener;
import app.nav.core.ReelsNavListener;
import app.nav.core.StoryNavListener;
import app.nav.ViewNavListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class Profile_activity extends AppCompatActivity
{
    public Intent intenttakeuserinfo;
    public TextView txtname,txtphone;
    public SharedPreferences sharedPreferences;
    public SharedPreferences.Editor editor;
    /**
     * Nine cards: rate opens the rating dialog and the other eight are navigation links.
     */
    public CardView  followercard,likecard,viewcard,rate,
            igtvcard,storycard,commentcard,reelscard,autocard;
    public FloatingActionButton fab;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_activity);
       getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        rate=(CardView)findViewById(R.id.star_rate);
        /*
        * nav controll */
        fab=(FloatingActionButton)findViewById(R.id.fab);
        followercard=(CardView)findViewById(R.id.followerlink);
        likecard=(CardView)findViewById(R.id.likelink);
        viewcard=(CardView)findViewById(R.id.viewlink);
        igtvcard=(CardView)findViewById(R.id.igtvlink);
        storycard=(CardView)findViewById(R.id.storylink);
        commentcard=(CardView)findViewById(R.id.commentlink);
        reelscard=(CardView)findViewById(R.id.reelslink);
        autocard=(CardView)findViewById(R.id.autolink);
        // Each card gets its own listener that receives this activity; where it goes is defined in
        // that listener class.
        followercard.setOnClickListener(new FollowerNavListener(this));
        likecard.setOnClickListener(new LikeNavListener(this));
        viewcard.setOnClickListener(new ViewNavListener(this));
        igtvcard.setOnClickListener(new IgtvNavListener(this));
        storycard.setOnClickListener(new StoryNavListener(this));
        commentcard.setOnClickListener(new CommentNavListener(this));
        reelscard.setOnClickListener(new ReelsNavListener(this));
        autocard.setOnClickListener(new AutoNavListener(this));

        intenttakeuserinfo=getIntent();
        txtphone=(TextView)findViewById(R.id.Tv_phone);
        txtname=(TextView)findViewById(R.id.Tv_name);
        // Reads the name and phone extras set by whoever started this screen; getStringExtra
        // returns null when an extra is absent.
        txtname.setText(intenttakeuserinfo.getStringExtra("name"));
        txtphone.setText(intenttakeuserinfo.getStringExtra("phone"));
        // Private file named "user" holding key "user" = "user1". It is rewritten on every
        // onCreate.
        sharedPreferences=getApplicationContext().getSharedPreferences("user",Context.MODE_PRIVATE);
        editor=sharedPreferences.edit();
        editor.putString("user","user1");
        // commit writes synchronously and returns a success flag, which is not checked here.
        editor.commit();
        rate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Rating dialog: buttonYes opens the store page, and buttonNo or the icon closes
                // it.
                final AlertDialog.Builder builder=new AlertDialog.Builder(Profile_activity.this, R.style.AlertDialogTheme);
                final View view1= LayoutInflater.from(Profile_activity.this).inflate(
                        R.layout.layout_warning_rate,(ConstraintLayout)findViewById(R.id.layoutDialogContainer));
                builder.setView(view1);
                ((TextView)view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.offer));
                ((TextView)view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.offermsg));
                ((Button)view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.rate));
                ((Button)view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.close));
                ((ImageView)view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                final AlertDialog alertDialog1 = builder.create();
                view1.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        final String appPackageName = getPackageName(); // package name of the app
                        // Tries the store app's market: URI first; if no activity handles it,
                        // ActivityNotFoundException falls back to the web address of the same
                        // page.
                        try {
                            startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse(
                                    "market://details?id=" + appPackageName) ) );
                        } catch (ActivityNotFoundException e) {
                            startActivity( new Intent( Intent.ACTION_VIEW , Uri.parse(new StringBuilder("http://play.google.com/store/apps/details?id=").append(appPackageName).toString() ) ) );
                        }
                    }
                });
                view1.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
                view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog1.dismiss();
                    }
                });
                // The custom layout supplies its own background. getWindow can be null, hence the
                // guard.
                if (alertDialog1.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT,
                            alertDialog1.getWindow());
                }
                alertDialog1.show();
            }
        });


        // Same contact dialog as the one on the like screen: two link buttons that leave it open,
        // and an icon that dismisses it.
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder=new AlertDialog.Builder(Profile_activity.this, R.style.AlertDialogTheme);
                final View view1= LayoutInflater.from(Profile_activity.this).inflate(
                        R.layout.layout_warning_dialog,(ConstraintLayout)findViewById(R.id.layoutDialogContainer));
                builder.setView(view1);
               ((TextView)view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView)view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button)view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button)view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView)view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                final AlertDialog alertDialog1 = builder.create();
                view1.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent browse = new Intent( Intent.ACTION_VIEW , Uri.parse(
                                "https://wa.me/989000000000"
                        ) );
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
                if (alertDialog1.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT,
                            alertDialog1.getWindow());
                }
                alertDialog1.show();
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.bottom_app_bar, menu);
        return super.onCreateOptionsMenu(menu);

    }
    /**
     * Set by the first back press and cleared 2 s later. A press while it is true exits.
     */
    public boolean exitpress = false;
    @Override
    public void onBackPressed() {
        // Example: a press at 0 s sets the flag and shows the toast. A press at 1.5 s exits. A
        // press at 2.5 s finds the flag cleared and starts over.
        if (exitpress)
        {
            ExitHelper.exitApp();
        }
        else
        {
            exitpress = true;
            Toast.makeText(Profile_activity.this, "برای خروج دوباره دکمه back را بزنید", Toast.LENGTH_SHORT).show();
            // The no-argument Handler binds to the calling thread's looper, here the main thread,
            // so the reset runs on the UI thread.
            Handler handler = new Handler();
            Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    exitpress = false;
                }
            };
            // Each first press posts its own reset. Nothing removes an earlier one, so a reset
            // from a previous round may clear the flag sooner than 2 s.
            handler.postDelayed(runnable, 2000);

        }
    }
}
