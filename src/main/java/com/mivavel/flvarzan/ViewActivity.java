/*
 * Builds a right-to-left menu screen with three cards that open video, impression and auto-view
 * screens, plus floating buttons that show a contact dialog, show a help dialog, jump to the
 * profile screen or go back. onCreate binds the controls to fields, mirrors the layout and
 * attaches one click listener to each. Every dialog is inflated and built anew on each tap, so
 * nothing carries over between taps. Card launches stack above this screen, while the home button
 * finishes it.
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

public class ViewActivity extends AppCompatActivity {
    /**
     * All seven fields are filled in onCreate and are null before then. The main button is a
     * Material widget and the helpers are getbase widgets, so the casts depend on the classes
     * declared in the layout.
     */
    public FloatingActionButton fabMain ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperHomeButton ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperBackButton ;

    public CardView viewvideo ;
    public CardView viewimpersion ;
    public CardView autoview ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view);

        fabMain=(FloatingActionButton)findViewById(R.id.fab) ;
        helperDialogButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperdialog) ;
        helperHomeButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperhome) ;
        helperBackButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperback) ;


        // Applied to the decor view so the whole window's inheriting children mirror to right to
        // left, independent of locale.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);



        fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The builder only contributes the theme; title, message, icon and button labels
                // all come from the inflated custom view.
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewActivity.this, R.style.AlertDialogTheme);
                // The parent is a lookup in this activity's layout; with a null result, inflate
                // returns the layout root unattached, ready for setView.
                View view1 = LayoutInflater.from(ViewActivity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // The dialog must exist before the listeners are set because the icon listener
                // captures it to dismiss it.
                final AlertDialog dialog = builder.create();
                // Opening WhatsApp or Telegram does not dismiss the dialog, so it remains on
                // screen after the user comes back.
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

                // The icon is this layout's only dismiss control; system back and outside taps use
                // the dialog's default cancel handling.
                view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        dialog.dismiss();
                    }
                });

                // Clearing the window background to transparent lets the custom layout's shape
                // show without the standard frame, and is skipped when there is no window.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }});
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built like the contact dialog, but showing only the help text and one close
                // button.
                AlertDialog.Builder builder = new AlertDialog.Builder(ViewActivity.this, R.style.AlertDialogTheme);
                View view1 = LayoutInflater.from(ViewActivity.this).inflate(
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
                // Because finish follows the launch, this menu leaves the back stack and back from
                // the profile does not land here.
                Intent intent = new Intent ( getApplicationContext(),Profile_activity.class);
                startActivity(intent);
                finish();
            }});


        helperBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Delegates to the standard back handling, which normally closes this screen.
                onBackPressed();
            }});


        // None of the three card launches finishes this activity, so back from each opened screen
        // returns to this menu.
        viewvideo=(CardView)findViewById(R.id.viewvideo);
        viewvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (getApplicationContext(),ViewVideoActivity.class);
                startActivity(intent);
            }
        });

        viewimpersion= (CardView)findViewById(R.id.viewimpersion);
        viewimpersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (getApplicationContext(),ViewImpersionActivity.class);
                startActivity(intent);

            }
        });
        // The field name differs from its view id autoview1; the id passed to findViewById is the
        // one that has to match the layout.
        autoview = (CardView)findViewById(R.id.autoview1);
        autoview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The application context only names the target component; the launch runs through
                // this activity, so the new screen joins this task.
                Intent intent = new Intent (getApplicationContext(),AutoViewsmmActivity.class);
                startActivity(intent);
            }
        });



    }
}
