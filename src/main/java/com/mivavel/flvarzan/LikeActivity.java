/*
 * Menu screen with four cards that each open a different like-related activity, plus the shared
 * floating buttons for a contact dialog, a help dialog, home and back. onCreate binds the buttons,
 * forces right-to-left layout, registers the dialog and navigation listeners, and then binds each
 * card with its click handler. Card taps keep this screen on the back stack, and the home button
 * finishes it.
 */
package com.mivavel.flvarzan;

import android.content.Intent;
import android.graphics.Color;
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

import app.common.ui.util.UiHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class LikeActivity extends AppCompatActivity {

    /**
     * Opens LikeActivity_irani1.
     */
    public CardView likeActivity1Card;

    /**
     * Opens LikeActivity_irani2, the screen IgtvActivity's like card also opens.
     */
    public CardView likeActivity2Card;

    /**
     * Opens AutoLikebestActivity.
     */
    public CardView autoLike1Card;

    /**
     * Opens AutoIrfoActivity.
     */
    public CardView autoLike2Card;
    public FloatingActionButton contactFab;
    /**
     * These three come from a different floating-button library than contactFab, and the casts in
     * onCreate depend on matching view types in activity_like.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helpFab,homeFab,backFab;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_like);

        // A missing id would make a listener call below throw, so activity_like must declare all
        // four buttons.
        contactFab = (FloatingActionButton) findViewById(R.id.fab);
        helpFab=(com.getbase.floatingactionbutton.FloatingActionButton)  findViewById(R.id.helperdialog);
        homeFab=(com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperhome);
        backFab=(com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperback);

        // Forces right-to-left direction for the whole window, whatever the device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A fresh builder and inflated view are made on each tap, so repeated taps never
                // share dialog state.
                AlertDialog.Builder builder = new AlertDialog.Builder(LikeActivity.this, R.style.AlertDialogTheme);

                //Inflate View
                View warningView = LayoutInflater.from(LikeActivity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );

                //Set View
                builder.setView(warningView);

                //Set Text
                ((TextView) warningView.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) warningView.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) warningView.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) warningView.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) warningView.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                //Initialize Dialog
                final AlertDialog alertDialog = builder.create();

                //Set Listener
                warningView.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Opened with ACTION_VIEW in whatever app the system resolves, and the
                        // dialog stays open behind it.
                        String link = "https://wa.me/15550100100";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);
                    }
                });

                warningView.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String link = "https://telegram.me/sample_channel";
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(link));
                        startActivity(intent);
                    }
                });

                // Tapping the icon is the in-layout way to close this dialog, since neither button
                // dismisses it.
                warningView.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // alertDialog is created before any listener and is final, which lets the
                        // anonymous class reach it.
                        alertDialog.dismiss();
                    }
                });

                // getWindow may be null, so the transparent background is applied only when a
                // window exists.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                //Show Dialog
                alertDialog.show();
            }
        });

        helpFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Help dialog using the same steps as the contact dialog, with one close button
                // that dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(LikeActivity.this, R.style.AlertDialogTheme);

                //Inflate View
                View warningView = LayoutInflater.from(LikeActivity.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );

                //Set View
                builder.setView(warningView);

                //Set Text
                ((TextView) warningView.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) warningView.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));


                //Initialize Dialog
                final AlertDialog alertDialog = builder.create();

                //Set Listener
                warningView.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();

                    }
                });

                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                //Show Dialog
                alertDialog.show();
            }
        });

        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The profile screen opens and this menu is finished, so back there skips past
                // this screen.
                Intent intent = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(intent);
                finish();
            }
        });

        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Normal back handling, which by default finishes this activity.
                onBackPressed();
            }
        });



        // Cards are bound only after all button listeners are set; each id must be present in
        // activity_like, or setOnClickListener throws.
        likeActivity1Card = (CardView) findViewById(R.id.like_activity1);

        likeActivity1Card.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Starts the screen without finishing this one, so back returns to this menu.
                Intent intent = new Intent(getApplicationContext(), LikeActivity_irani1.class);
                startActivity(intent);
            }
        });

        likeActivity2Card = (CardView) findViewById(R.id.like_activity2);

        likeActivity2Card.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Same target as IgtvActivity's like card.
                Intent intent = new Intent(getApplicationContext(), LikeActivity_irani2.class);
                startActivity(intent);
            }
        });

        autoLike1Card = (CardView) findViewById(R.id.autolike1);

        autoLike1Card.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // Leaves this menu on the back stack under the opened screen.
                Intent intent = new Intent(getApplicationContext(), AutoLikebestActivity.class);
                startActivity(intent);
            }
        });

        autoLike2Card = (CardView) findViewById(R.id.autolike2);

        autoLike2Card.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                // The last card; like the others, it opens its screen without finishing this one.
                Intent intent = new Intent(getApplicationContext(), AutoIrfoActivity.class);
                startActivity(intent);
            }
        });


    }
}
