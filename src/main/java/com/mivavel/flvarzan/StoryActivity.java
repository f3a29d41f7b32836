/*
 * Builds a right-to-left menu screen with one card that opens the story viewing screen, plus
 * floating buttons that show a contact dialog, show a help dialog, open the profile screen or go
 * back. All wiring happens in onCreate, which binds controls to fields, mirrors the layout and
 * registers one click listener per control. The dialogs are rebuilt on every tap and hold no state
 * between taps. The card launch stacks on top of this screen, while the home button replaces it.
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

public class StoryActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and null before it. The first button is the Material widget and the
     * three helpers are getbase widgets, so each cast has to match the class used in the layout.
     */
    public FloatingActionButton fabMain ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperHomeButton ;
    public com.getbase.floatingactionbutton.FloatingActionButton helperBackButton ;
    public CardView viewstory;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_story);

        fabMain=(FloatingActionButton)findViewById(R.id.fab) ;
        helperDialogButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperdialog) ;
        helperHomeButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperhome) ;
        helperBackButton=(com.getbase.floatingactionbutton.FloatingActionButton)findViewById(R.id.helperback) ;


        // Mirroring is set on the window's decor view so all inheriting children lay out right to
        // left regardless of the device language.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);



        fabMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The custom view supplies title, message and both buttons, so the builder's own
                // title and button setters are not used.
                AlertDialog.Builder builder = new AlertDialog.Builder(StoryActivity.this, R.style.AlertDialogTheme);
                // The parent comes from this activity's layout; if that lookup is null, inflate
                // hands back the unattached root that setView needs.
                View view1 = LayoutInflater.from(StoryActivity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // Created before the listeners so the icon listener below can close over it as a
                // final local.
                final AlertDialog dialog = builder.create();
                // The WhatsApp and Telegram buttons leave the dialog open while the external link
                // opens, so it is still visible when the user returns.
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

                // Tapping the icon is the layout's only way to dismiss this dialog.
                view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view2) {
                        dialog.dismiss();
                    }
                });

                // The transparent background hides the default dialog frame behind the custom
                // layout; the check avoids a call on a missing window.
                if (dialog.getWindow() != null) {
                    dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                }
                dialog.show();
            }});
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // A separate, simpler dialog with a help message and one close button that
                // dismisses it.
                AlertDialog.Builder builder = new AlertDialog.Builder(StoryActivity.this, R.style.AlertDialogTheme);
                View view1 = LayoutInflater.from(StoryActivity.this).inflate(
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
                // Finishing after the launch drops this menu from the back stack, so back from the
                // profile skips it.
                Intent intent = new Intent ( getApplicationContext(),Profile_activity.class);
                startActivity(intent);
                finish();
            }});


        helperBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same effect as the hardware back key: this screen normally closes and the
                // previous one shows again.
                onBackPressed();
            }});

        // The launch below does not finish this activity, so back from the story screen returns
        // here.
        viewstory=(CardView)findViewById(R.id.viewstory);
        viewstory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent (getApplicationContext(),ViewStoryActivity.class);
                startActivity(intent);

            }
        });



    }
}
