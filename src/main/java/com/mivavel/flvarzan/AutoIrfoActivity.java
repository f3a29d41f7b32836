/*
 * Menu screen that forces a right-to-left layout and wires three floating buttons, a contact
 * button and three cards. The contact button builds a dialog with two chat links and an icon that
 * closes it, the help button builds a dialog closed by its own button, home opens Profile_activity
 * and finishes this screen, and back defers to normal back handling. Each card opens its own
 * screen without finishing this one, so Back from there returns here.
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

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.common.ui.util.UiHelper;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class AutoIrfoActivity extends AppCompatActivity {
    public FloatingActionButton contactFab;
    public com.getbase.floatingactionbutton.FloatingActionButton helpDialogFab,homeFab,backFab;
    /**
     * Each card opens a different activity; none of them passes extras, so the target screen alone
     * decides what is shown.
     */
    public CardView autoLike5Card, autoLike10Card, autoLike20Card;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_auto_likebuyirfo);
        contactFab = findViewById(R.id.fab);
        helpDialogFab = findViewById(R.id.helperdialog);
        homeFab = findViewById(R.id.helperhome);
        backFab = findViewById(R.id.helperback);
        View decorView = getWindow().getDecorView();
        // Set on the decor view after setContentView so the whole window, dialogs anchored to it
        // included, lays out from the right.
        decorView.setLayoutDirection(View.LAYOUT_DIRECTION_RTL);
        contactFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each tap from the warning layout with the contact texts, so no dialog
                // state carries over between presses.
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutoIrfoActivity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(AutoIrfoActivity.this).inflate(
                        R.layout.layout_warning_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view);
                ((TextView) view.findViewById(R.id.textTitle)).setText(getResources().getString(R.string.contactus));
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.Textmessage));
                ((Button) view.findViewById(R.id.buttonYes)).setText(getResources().getString(R.string.whatsapp));
                ((Button) view.findViewById(R.id.buttonNo)).setText(getResources().getString(R.string.telegram));
                ((ImageView) view.findViewById(R.id.imageIcon)).setImageResource(R.drawable.ic_succes);
                // Created before the listeners so the icon listener can refer to this final
                // instance when dismissing.
                final AlertDialog alertDialog = builder.create();
                // ACTION_VIEW hands the link to whatever app or browser handles it; the dialog
                // remains open behind it.
                view.findViewById(R.id.buttonYes).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("https://wa.me/980000000000");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                view.findViewById(R.id.buttonNo).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Uri uri = Uri.parse("https://telegram.me/example_support");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);
                    }
                });
                // Only the icon closes this dialog.
                view.findViewById(R.id.imageIcon).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        alertDialog.dismiss();
                    }
                });
                // Clears the default dialog background so the custom layout's shape is what shows;
                // skipped when no window is available.
                if (alertDialog.getWindow() != null) {
                    UiHelper.setWindowBackground(Color.TRANSPARENT, alertDialog.getWindow());
                }
                alertDialog.show();
            }
        });
        helpDialogFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Help dialog built the same way, with buttonclose as its only dismiss control.
                final AlertDialog.Builder builder = new AlertDialog.Builder(AutoIrfoActivity.this, R.style.AlertDialogTheme);
                View view = LayoutInflater.from(AutoIrfoActivity.this).inflate(
                        R.layout.layout_help_dialog,
                        (ConstraintLayout) findViewById(R.id.layoutDialogContainer)
                );
                builder.setView(view);
                ((TextView) view.findViewById(R.id.Textmessage)).setText(getResources().getString(R.string.texthelp));
                ((Button) view.findViewById(R.id.buttonclose)).setText(getResources().getString(R.string.closewindow));
                final AlertDialog alertDialog = builder.create();
                view.findViewById(R.id.buttonclose).setOnClickListener(new View.OnClickListener() {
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
        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // finish after startActivity drops this menu from the back stack, so returning
                // from the profile screen does not land here.
                Intent mainIntent = new Intent(AutoIrfoActivity.this.getApplicationContext(), Profile_activity.class);
                AutoIrfoActivity.this.startActivity(mainIntent);
                AutoIrfoActivity.this.finish();
            }
        });
        backFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Behaves as the system Back key.
                AutoIrfoActivity.this.onBackPressed();
            }
        });
        // Looked up after the other listeners; each card is bound and wired in turn, and a missing
        // id would make setOnClickListener throw.
        autoLike5Card = findViewById(R.id.AutoLike5post);
        autoLike5Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen stays on the back stack, unlike the home button path, so Back from
                // the opened screen comes back to this menu.
                Intent mainIntent = new Intent(AutoIrfoActivity.this.getApplicationContext(), AutolikeIrani5Activity.class);
                AutoIrfoActivity.this.startActivity(mainIntent);
            }
        });
        autoLike10Card = findViewById(R.id.AutoLike10post);
        autoLike10Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(AutoIrfoActivity.this.getApplicationContext(), AutolikeIrani10Activity.class);
                AutoIrfoActivity.this.startActivity(mainIntent);
            }
        });
        autoLike20Card = findViewById(R.id.AutoLike20post);
        autoLike20Card.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent mainIntent = new Intent(AutoIrfoActivity.this.getApplicationContext(), AutolikeIrani20Activity.class);
                AutoIrfoActivity.this.startActivity(mainIntent);
            }
        });
    }
}
