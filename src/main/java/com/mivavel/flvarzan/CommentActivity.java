/*
 * Shows a menu of comment services with two cards, each opening its own activity. It also has the
 * same contact, help, home and back buttons as other screens. Everything is wired in onCreate:
 * views are looked up after the layout is set, and then click listeners are attached. No data is
 * loaded; each handler either builds and shows a dialog or starts another activity.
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

/**
 * نمایش لیست خدمات 
 */
public class CommentActivity extends AppCompatActivity {

    /**
     * Opens the contact dialog with the two messaging links.
     */
    public FloatingActionButton contactFab;
	
    /**
     * The help, home and back buttons use a different floating-button class than contactFab, so
     * each cast must match the view type declared in the layout.
     */
    public com.getbase.floatingactionbutton.FloatingActionButton helpFab;
    public com.getbase.floatingactionbutton.FloatingActionButton homeFab;
    public com.getbase.floatingactionbutton.FloatingActionButton backFab;
	
	/**
	 * Each card opens one service screen; neither one finishes this activity, so back returns to
	 * this menu.
	 */
	public CardView commentIraniCard;
	public CardView autoCommentCard;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_comment);

        // Valid only after setContentView; a layout without one of these ids would give null here
        // and fail when the listener is set.
        contactFab = (FloatingActionButton) findViewById(R.id.fab);
        helpFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperdialog);
        homeFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperhome);
        backFab = (com.getbase.floatingactionbutton.FloatingActionButton) findViewById(R.id.helperback);

        // Forces right-to-left layout for the whole window, whatever the device locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);

        //contact dialog
        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is inflated from a custom layout; its text and icon come from string
                // and drawable resources.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        CommentActivity.this, R.style.AlertDialogTheme);
                View dialogs = LayoutInflater.from(CommentActivity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                dialogBuilder.setView(dialogs);

                ((TextView) dialogs.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) dialogs.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) dialogs.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) dialogs.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) dialogs.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // Created before the listeners are attached, so the icon listener below can
                // dismiss this exact dialog.
                final AlertDialog alertDialog = dialogBuilder.create();
                dialogs.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Each link button opens a fixed external address with ACTION_VIEW, and
                        // the dialog stays showing.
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
                // The null check guards getWindow(); a transparent background leaves only the
                // custom layout's own drawing visible.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }

                alertDialog.show();
            }
        });
        //end contact dialog


        //homefab
        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens Profile_activity and finishes this screen, so it is removed from the back
                // stack.
                Intent i = new Intent(getApplicationContext(), Profile_activity.class);
                startActivity(i);
                CommentActivity.this.finish();
            }
        });
        //end homefab


        //back f
        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as the system back key.
                onBackPressed();
            }
        });
        //end backf


        //help

        helpFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds the help dialog, which has one message and a close button that dismisses
                // it.
                final AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(
                        CommentActivity.this, R.style.AlertDialogTheme);
                View dialogs = LayoutInflater.from(CommentActivity.this).inflate(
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
        });

        //end help


        commentIraniCard = (CardView) findViewById(R.id.commentirani);
        commentIraniCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens CommentIraniActivity on top of this screen.
                Intent i = new Intent(getApplicationContext() , CommentIraniActivity.class);
                startActivity(i);
            }
        });


        autoCommentCard = (CardView) findViewById(R.id.autocomment);
        autoCommentCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens AutoComment5Activity on top of this screen.
                Intent j = new Intent(getApplicationContext() , AutoComment5Activity.class);
                startActivity(j);
            }
        });
    }
}
