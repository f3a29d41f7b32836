/*
 * Hub screen for the automatic services: four cards each open their own activity on top of this
 * one, while the floating buttons show a contact dialog, show a help dialog, go home to
 * Profile_activity or go back. Everything is wired once in onCreate; each dialog is rebuilt from
 * its layout on every tap, so no dialog state is kept in fields between clicks. The window is
 * forced to right-to-left layout, whatever the device locale.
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

public class AutoActivity extends AppCompatActivity {

    public FloatingActionButton fab;
    /**
     * Fully qualified because these come from the getbase library and clash by name with the
     * Material FloatingActionButton imported for fab.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogFab,helperHomeFab,helperBackFab;
    public CardView autoIrfoCard, autoLikebestCard, autoViewCard, autoCommentCard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto);
        fab = (FloatingActionButton)findViewById(R.id.fab);
        helperDialogFab = (com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperdialog);
        helperHomeFab = (com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperhome);
        helperBackFab = (com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperback);

        // Forcing RTL on the decor view mirrors the whole screen, cards included, regardless of
        // the system language setting.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Contact dialog: its title, message, button labels and icon are filled from
                // resources, then the two buttons open external links and the icon closes it.
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutoActivity.this, R.style.AlertDialogTheme);
                // With a non-null root the inflater attaches the layout and returns that root;
                // when the activity layout has no view with this id the root is null and the
                // inflated dialog layout itself is returned.
                final View view = LayoutInflater.from(AutoActivity.this).inflate(R.layout.layout_warning_dialog, (ConstraintLayout)findViewById(R.id.layoutDialogContainer));
                builder.setView(view);

                ((TextView) view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);

                // The dialog is created before the listeners are set so the icon's listener can
                // capture it and dismiss it.
                final AlertDialog alertDialog = builder.create();

                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Opening the link leaves the dialog showing, so it is still there on
                        // return; startActivity throws ActivityNotFoundException if no app can
                        // handle the URL.
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/10000000000"));
                        startActivity(i);
                    }
                });

                view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_channel"));
                        startActivity(i);
                    }
                });

                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                // Checked for null because getWindow() may return null; the transparent background
                // then lets the inflated layout's own background be the only one seen.
                if (alertDialog.getWindow() != null){
                    // clear the default dialog background
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                alertDialog.show();
            }
        });

        // Help dialog: a single close button dismisses it, and no other action is attached.
        helperDialogFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutoActivity.this, R.style.AlertDialogTheme);
                final View view = LayoutInflater.from(AutoActivity.this).inflate(R.layout.layout_help_dialog, (ConstraintLayout)findViewById(R.id.layoutDialogContainer));
                builder.setView(view);

                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));

                final AlertDialog alertDialog = builder.create();

                view.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                if (alertDialog.getWindow() != null){
                    alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }

                alertDialog.show();
            }
        });

        helperHomeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Home starts the profile screen and finishes this one, so Back from the profile
                // does not return here.
                Intent intent = new Intent(getApplicationContext(),Profile_activity.class);
                startActivity(intent);
                finish();
            }
        });

        helperBackFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the normal back handling, returning to whatever screen launched
                // this one.
                onBackPressed();
            }
        });

        // Card clicks start their activity without finishing this one, so Back from any of them
        // returns to this hub.
        autoIrfoCard = findViewById(R.id.AutoIrfoActivity);
        autoIrfoCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AutoIrfoActivity.class);
                startActivity(intent);
            }
        });

        autoViewCard = findViewById(R.id.AutoViewActivity);
        autoViewCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view card opens AutoViewsmmActivity, not a class named after the card id.
                Intent intent = new Intent(getApplicationContext(), AutoViewsmmActivity.class);
                startActivity(intent);
            }
        });

        autoLikebestCard = findViewById(R.id.AutoLikebestActivity);
        autoLikebestCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), AutoLikebestActivity.class);
                startActivity(intent);
            }
        });

        autoCommentCard = findViewById(R.id.autocomment);
        autoCommentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment card, looked up by the lowercase id autocomment, opens
                // AutoComment5Activity.
                Intent intent = new Intent(getApplicationContext(), AutoComment5Activity.class);
                startActivity(intent);
            }
        });
    }
}
