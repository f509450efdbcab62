/*
 * Main menu that links four buttons to other screens: back to the map, the about screen, the
 * suggestions form and a share action. The three navigation buttons start their target and finish
 * this activity, so Back from the target does not land here. Sharing starts an external intent and
 * leaves the menu open.
 */
package com.galredor.assembleiaapp.Menus;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.galredor.assembleiaapp.MapsActivity;
import com.galredor.assembleiaapp.R;

public class MenuActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);

        Button sair = (Button) findViewById(R.id.btn_sair);
        Button sug = (Button) findViewById(R.id.btn_sugestoes);
        Button compar = (Button) findViewById(R.id.btn_compartilhar);
        Button sobre = (Button) findViewById(R.id.btn_sobre);

        sair.setOnClickListener(new View.OnClickListener() {
            // The annotation only informs lint of a minimum API level; it changes nothing at
            // runtime.
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, MapsActivity.class));
                // Passing one animation for both enter and exit plays the same slide on the
                // incoming and the outgoing screen.
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_right);
                finish();
            }
        });

        sobre.setOnClickListener(new View.OnClickListener() {
            @RequiresApi(api = Build.VERSION_CODES.ECLAIR)
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MenuActivity.this, SobreActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left);
                finish();
            }
        });

        // An implicit ACTION_SEND intent of type text/plain lets the system resolve which
        // installed app receives the message.
        compar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Baixe o Área 42 - App na Play Store já! " +
                        "  " + "http://app.example/android");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);

            }
        });

        sug.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because the menu finishes here, the form must start MenuActivity again to bring
                // it back, as its sair method does.
                startActivity(new Intent(MenuActivity.this, SugestaoActivity.class));
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left);
                finish();
            }
        });
    }


}
