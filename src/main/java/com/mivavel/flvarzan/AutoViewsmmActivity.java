/*
 * Shows a right-to-left menu screen with two cards that open AutoView5Activity and
 * AutoView10Activity, plus four floating buttons that open a contact dialog, open a help dialog,
 * jump to Profile_activity or go back. All wiring happens once in onCreate. The fields only hold
 * view references for the listeners, and there is no other shared state. Each dialog is built
 * fresh on every tap, so nothing from an earlier dialog survives between taps.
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

public class AutoViewsmmActivity extends AppCompatActivity {
    public com.getbase.floatingactionbutton.FloatingActionButton helperDialogButton, helperHomeButton, helperBackButton;
    public FloatingActionButton fab;
    /**
     * Both cards are looked up after the floating buttons are wired, so they stay null until the
     * end of onCreate.
     */
    public CardView autoView5Card, autoView10Card;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_viewsmm);
        fab = findViewById(R.id.fab);
        helperDialogButton = findViewById(R.id.helperdialog);
        helperHomeButton = findViewById(R.id.helperhome);
        helperBackButton = findViewById(R.id.helperback);
        // Sets right-to-left direction on the decor view, so the whole window mirrors whatever the
        // device locale is.
        getWindow().getDecorView().setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutoViewsmmActivity.this, R.style.AlertDialogTheme);
                // Passing a non-null root makes LayoutInflater attach the layout to it and return
                // that root. When the lookup in this activity finds nothing, the dialog layout
                // itself is returned without a parent, which is what setView needs.
                final View view1 = LayoutInflater.from(AutoViewsmmActivity.this).inflate(R.layout.layout_warning_dialog, (ConstraintLayout) findViewById(R.id.layoutDialogContainer));
                builder.setView(view1);
                ((android.widget.TextView) view1.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view1.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view1.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view1.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // The dialog is created before the listeners are set so that the image listener
                // can capture it as a final local and dismiss it.
                final AlertDialog alertDialogWarning = builder.create();
                view1.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Both contact buttons start an external ACTION_VIEW intent for a fixed
                        // link and leave the dialog open behind the launched app.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/10000000000"));
                        startActivity(intent);
                    }
                });
                view1.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://telegram.me/example_support"));
                        startActivity(intent);
                    }
                });
                // The icon is the only control in this dialog that dismisses it. Back or an
                // outside tap falls to the dialog's default cancel behaviour.
                view1.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogWarning.dismiss();
                    }
                });
                // getWindow can return null, hence the guard. A transparent window background lets
                // the custom layout's own shape show instead of the default dialog frame.
                if (alertDialogWarning.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialogWarning.getWindow());
                }
                alertDialogWarning.show();
            }
        });
        helperDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final  AlertDialog.Builder builder = new AlertDialog.Builder(AutoViewsmmActivity.this, R.style.AlertDialogTheme);
                final View view1 = LayoutInflater.from(AutoViewsmmActivity.this).inflate(R.layout.layout_help_dialog,(ConstraintLayout)findViewById(R.id.layoutDialogContainer));
                builder.setView(view1);
                ((TextView) view1.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view1.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));
                // Same build, wire, style, show order as the contact dialog, with one close button
                // that dismisses the dialog.
                final AlertDialog alertDialogWarning = builder.create();
                view1.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialogWarning.dismiss();
                    }
                });
                if(alertDialogWarning.getWindow()!=null)
                {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialogWarning.getWindow());
                }
                alertDialogWarning.show();
            }
        });
        helperHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calling finish after starting the profile screen removes this screen from the
                // back stack, so back from the profile does not return here.
                Intent intent = new Intent(getApplicationContext(),Profile_activity.class);
                startActivity(intent);
                finish();
            }
        });
        helperBackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Behaves exactly like the system back key, so it finishes this screen unless back
                // handling is overridden elsewhere.
                onBackPressed();
            }
        });
        autoView5Card = findViewById(R.id.AutoView5post);
        autoView5Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The card opens its screen on top without finishing this one, so back returns to
                // this menu.
                Intent intent = new Intent(getApplicationContext(),AutoView5Activity.class);
                startActivity(intent);

            }
        });
        autoView10Card = findViewById(R.id.AutoView10post);
        autoView10Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getApplicationContext(),AutoView10Activity.class);
                startActivity(intent);

            }
        });
    }
}
