/*
 * Builds a right-to-left menu screen whose cards open three follow-on screens, and whose floating
 * buttons show a contact dialog, show a help dialog, jump to the profile screen or go back. All
 * setup happens in onCreate: it binds the four buttons to fields, mirrors the layout, then
 * registers one click listener per control. Each dialog is built from scratch on every tap from an
 * inflated layout, so no dialog state is kept between taps. Card taps stack the new screen on top
 * of this one, while the home button replaces it.
 */
package com.mivavel.flvarzan;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class ReelsActivity extends AppCompatActivity {

    /**
     * These four fields are assigned once in onCreate and stay null before it runs. The main
     * button is the Material type while the three helper buttons are getbase widgets, so the casts
     * below must match the widget classes declared in the layout.
     */
    public FloatingActionButton fabMain ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperHomeButton ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperBackButton ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reels);
        // Views can only be looked up after setContentView, otherwise findViewById returns null
        // and the listener registration below would fail.
        fabMain=(FloatingActionButton)findViewById(R.id.fab) ;
        helperDialogButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperdialog) ;
        helperHomeButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperhome) ;
        helperBackButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperback) ;


        // Set on the decor view so every child that inherits its layout direction is laid out
        // right to left, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);



        fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The theme is applied through the builder, and the custom view set below supplies
                // the title, message and buttons instead of the builder's own.
                AlertDialog.Builder builder = new AlertDialog.Builder(ReelsActivity.this, R.style.AlertDialogTheme);
                // The parent argument is looked up in this activity's layout; when that lookup
                // gives null, inflate returns the layout's root unattached, which is the form
                // setView takes.
                View view1 = LayoutInflater.from(ReelsActivity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // The dialog is created before the listeners are attached so the icon's listener
                // can capture it as a final local and dismiss it.
                final AlertDialog dialog = builder.create();
                // Both link buttons open their address through whatever app handles ACTION_VIEW
                // for it, and neither dismisses the dialog, so it is still showing when the user
                // comes back.
                view1.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/15555550100"));
                        startActivity(intent);

                    }
                });
                view1.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                        startActivity(intent);

                    }
                });

                // The icon is the only control in this layout that closes the dialog; back and
                // outside taps follow the builder's default cancel behaviour.
                view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        dialog.dismiss();
                    }
                });

                // A transparent window background lets the custom layout's own shape show without
                // the default dialog frame; the check skips this when the dialog has no window.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }});
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built the same way as the contact dialog, but with only a message and a single
                // close button.
                AlertDialog.Builder builder = new AlertDialog.Builder(ReelsActivity.this, R.style.AlertDialogTheme);
                View view1 = LayoutInflater.from(ReelsActivity.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view1.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));
                final AlertDialog dialog = builder.create();
                view1.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();

                    }
                });


                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }});
        helperHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starting the profile screen and then finishing removes this menu from the back
                // stack, so back on the profile does not return here.
                Intent intent = new Intent ( getApplicationContext(),Profile_activity.class);
                startActivity(intent);
                finish();
            }});


        helperBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Acts like the system back key, which normally finishes this screen and returns
                // to the one that opened it.
                onBackPressed();
            }});


        // The cards are final locals rather than fields because only their listeners use them;
        // none of the card launches calls finish, so back returns to this menu.
        final CardView ViewReels=(CardView)findViewById(R.id.ViewReels);
        ViewReels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The application context only names the package for the explicit component; the
                // launch goes through this activity's startActivity, so the new screen joins this
                // task.
                Intent intent = new Intent (getApplicationContext(),ViewReelsActivity.class);
                startActivity(intent);
            }
        });


        final CardView LikeReels=(CardView)findViewById(R.id.LikeReels);
        LikeReels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (getApplicationContext(),LikeActivity_Reels.class);
                startActivity(intent);

            }
        });
        final CardView CommentReels=(CardView)findViewById(R.id.CommentReels);
        CommentReels.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (getApplicationContext(),CommentReelsActivity.class );
                startActivity(intent);
            }
        });
    }
}
