/*
 * Shows a notice screen whose text follows the "aviso" value under the "avisosgerais" node of the
 * Firebase Realtime Database. A value listener attached in onCreate keeps the text live, and
 * onDestroy detaches it; the exit button opens MapsActivity and finishes this screen.
 */
package com.galredor.assembleiaapp.Menus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.galredor.assembleiaapp.MapsActivity;
import com.galredor.assembleiaapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class AvisoActivity extends AppCompatActivity {
    /**
     * Root of the default database; onCreate and onDestroy both derive the "avisosgerais" child
     * from it, so they address the same location.
     */
    public DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
    /** Kept so that onDestroy can remove it. */
    private ValueEventListener avisosListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_aviso);

        Button sair=findViewById(R.id.btn_sair_aviso);
        sair.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(AvisoActivity.this, MapsActivity.class));
                finish();
            }
        });


        DatabaseReference avisos = reference.child("avisosgerais");
        final TextView avisosGerais=findViewById(R.id.text_informcao);
        // A value listener fires once with the current data and again on every later change, so an
        // edited notice reaches the open screen without reloading it.
        avisosListener = avisos.addValueEventListener(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {

                String valor = (String) dataSnapshot.child("aviso").getValue();


                avisosGerais.setText(valor);
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A new child reference at the same path is enough to detach, because removal matches on
        // location plus the stored listener object.
        reference.child("avisosgerais").removeEventListener(avisosListener);
    }
}
