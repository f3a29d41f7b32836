/*
 * Follower menu screen built entirely in onCreate. It inflates the layout, forces right-to-left
 * direction, then attaches click listeners to four floating buttons and two cards. The contact and
 * help buttons each build a new dialog on every tap. Home replaces this screen with the profile,
 * while the two cards open price screens on top of it, so back returns here. No state is kept
 * beyond view references.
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

/**
 * Follower menu screen: the same contact, help, home and back buttons as the other menu screens,
 * plus one card per follower price screen.
 */
public class FollowerActivity extends AppCompatActivity {
    /**
     * Main button that opens the contact dialog. The other three come from a second
     * floating-button library with the same simple class name, so they must be written with full
     * names.
     */
    public FloatingActionButton fabMain ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperHomeButton ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperBackButton ;
    public CardView followerIrani1Card, followerIrani2Card;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_follower);

        fabMain=(FloatingActionButton)findViewById(R.id.fab) ;
        helperDialogButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperdialog) ;
        helperHomeButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperhome) ;
        helperBackButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperback) ;

        // Right-to-left is set on this window's decor view, so every view in the window is
        // mirrored whatever the device language.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(FollowerActivity.this, R.style.AlertDialogTheme);
                // When the container lookup returns null, inflate returns the dialog layout
                // itself; otherwise it attaches the layout to the container and returns the
                // container. The builder then uses whichever view came back.
                View view1 = LayoutInflater.from(FollowerActivity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // The dialog is created before the listeners are set so the icon's listener can
                // capture it as a final variable and dismiss it.
                final AlertDialog dialog = builder.create();
                // The two link buttons leave the dialog open, so it is still showing when the user
                // comes back from the viewer. Only the icon closes it.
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

                view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        dialog.dismiss();
                    }
                });

                // A transparent window background leaves only the dialog layout's own background
                // visible.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }});
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                AlertDialog.Builder builder = new AlertDialog.Builder(FollowerActivity.this, R.style.AlertDialogTheme);
                View view1 = LayoutInflater.from(FollowerActivity.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view1.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));
                final AlertDialog dialog = builder.create();
                // This button is the only control in the help layout that dismisses the dialog.
                // The builder sets no cancel rules, so back and outside taps keep their default
                // behaviour.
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
                // Starting the profile and then finishing this screen means back from the profile
                // skips this menu. Screens beneath this one stay in the stack.
                Intent intent = new Intent ( getApplicationContext(),Profile_activity.class);
                startActivity(intent);
                finish();
            }});

        helperBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Runs the same handling as the system back key, which closes this screen.
                onBackPressed();
            }});

        followerIrani1Card=(CardView)findViewById(R.id.follower_irani1);
        followerIrani1Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no finish here, so back from the price screen lands on this menu again.
                Intent intent = new Intent (getApplicationContext(),FollowerActivity_irani1.class);
                startActivity(intent);
            }
        });
        followerIrani2Card=(CardView)findViewById(R.id.follower_irani2);
        followerIrani2Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same as the first card, but for the second follower price screen, which again
                // opens on top of this menu.
                Intent intent = new Intent (getApplicationContext(),FollowerActivity_irani2.class);
                startActivity(intent);
            }
        });
    }
}
