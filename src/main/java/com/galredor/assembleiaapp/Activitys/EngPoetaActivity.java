/*
 * Shows a schedule and info screen for the engpoeta node of the Firebase Realtime Database: three
 * expandable cards filled from its diasdecultos, outroscultos and maisinfo children, and a Street
 * View panorama at a fixed point. A card's data is fetched only after it first expands or
 * collapses. From then on, a value listener keeps its text views current. Each toggle swaps the
 * card's listener for a new one, so no listener stacks up, and the listener fields let onDestroy
 * detach whatever is still registered. The panorama is set up asynchronously and positioned in
 * onStreetViewPanoramaReady.
 */
package com.galredor.assembleiaapp.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.alespero.expandablecardview.ExpandableCardView;
import com.galredor.assembleiaapp.R;
import com.google.android.gms.maps.OnStreetViewPanoramaReadyCallback;
import com.google.android.gms.maps.StreetViewPanorama;
import com.google.android.gms.maps.StreetViewPanoramaFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class EngPoetaActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Shared root for all paths; a handler and onDestroy must build identical child paths for a
     * listener removal to take effect.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eng_poeta);


        // These card ids are the same in each location layout, while the text view ids inside
        // carry the _eng_poeta suffix.
        final ExpandableCardView diasDeCulto =  findViewById(R.id.dias_de_culto);
        final ExpandableCardView outrosCultos =  findViewById(R.id.outros_cultos);
        final ExpandableCardView maisInformacoes =  findViewById(R.id.mais_informacoes);


        // Fires on expand and on collapse alike, since isExpanded is not checked; either way, the
        // card is re-subscribed and its texts reloaded.
        diasDeCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // Built fresh on every toggle. Removal matches by path and listener object, so it
                // detaches listeners added through earlier reference objects.
                DatabaseReference engpoetadia = reference.child("engpoeta").child("diasdecultos");

                // final because the anonymous listener captures them; the ids must exist in
                // activity_eng_poeta, or setText below fails on null.
                final TextView dia_segunda = findViewById(R.id.dia_segunda_eng_poeta);
                final TextView dia_terca = findViewById(R.id.dia_terca_eng_poeta);
                final TextView dia_quarta = findViewById(R.id.dia_quarta_eng_poeta);
                final TextView dia_quinta = findViewById(R.id.dia_quinta_eng_poeta);
                final TextView dia_sexta = findViewById(R.id.dia_sexta_eng_poeta);
                final TextView dia_sabado = findViewById(R.id.dia_sabado_eng_poeta);
                final TextView dia_domingo = findViewById(R.id.dia_domingo_eng_poeta);

                // Skipped only on the first toggle. Without it, each toggle would add one more
                // listener on the same node, and all of them would keep firing.
                if (diasDeCultoListener != null) {
                    engpoetadia.removeEventListener(diasDeCultoListener);
                }
                // The returned listener is kept in the field. Firebase reports the current value
                // right away and then every later change until the listener is removed.
                diasDeCultoListener = engpoetadia.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Values are cast to String, so each child must be stored as a string; an
                        // absent child gives null, and the view shows empty text. Example: with
                        // only domingo present, six views go blank and the last shows that value.
                        String segunda = (String) dataSnapshot.child("segunda").getValue();
                        dia_segunda.setText(segunda);

                        String terca = (String) dataSnapshot.child("terca").getValue();
                        dia_terca.setText(terca);

                        String quarta = (String) dataSnapshot.child("quarta").getValue();
                        dia_quarta.setText(quarta);

                        String quinta = (String) dataSnapshot.child("quinta").getValue();
                        dia_quinta.setText(quinta);

                        String sexta = (String) dataSnapshot.child("sexta").getValue();
                        dia_sexta.setText(sexta);

                        String sabado = (String) dataSnapshot.child("sabado").getValue();
                        dia_sabado.setText(sabado);

                        String domingo = (String) dataSnapshot.child("domingo").getValue();
                        dia_domingo.setText(domingo);

                    }

                    // Errors are ignored, and the texts from the last successful read stay on
                    // screen.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });

        // Second card: the same swap-and-listen steps for the outroscultos node and its six views.
        outrosCultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {

                DatabaseReference engpoetaoutroscultos = reference.child("engpoeta").child("outroscultos");
                final TextView circulo = findViewById(R.id.cir_oracao_eng_poeta);
                final TextView jovem = findViewById(R.id.cult_jovem_eng_poeta);
                final TextView mocidade = findViewById(R.id.cult_mocidade_eng_poeta);
                final TextView proati = findViewById(R.id.proati_eng_poeta);
                final TextView escola = findViewById(R.id.escola_eng_poeta);
                final TextView ceia = findViewById(R.id.ceia_eng_poeta);


                if (outrosCultosListener != null) {
                    engpoetaoutroscultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = engpoetaoutroscultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Whatever the local's name, each key's value lands in the view bound to
                        // that key; for example, the ceia value is set on ceia.
                        String semana = (String) dataSnapshot.child("circulooracao").getValue();
                        circulo.setText(semana);

                        String fds = (String) dataSnapshot.child("cultojovem").getValue();
                        jovem.setText(fds);

                        String aniversariantes = (String) dataSnapshot.child("cultomocidade").getValue();
                        mocidade.setText(aniversariantes);

                        String noite_oracao = (String) dataSnapshot.child("proati").getValue();
                        proati.setText(noite_oracao);

                        String jovens = (String) dataSnapshot.child("escola").getValue();
                        escola.setText(jovens);

                        String mocidade = (String) dataSnapshot.child("ceia").getValue();
                        ceia.setText(mocidade);

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });

        // Third card: it reads a single info child from maisinfo.
        maisInformacoes.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){

            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                DatabaseReference engpoetamaisinfo = reference.child("engpoeta").child("maisinfo");
                final TextView informacoe = findViewById(R.id.text_info_eng_poeta);

                if (maisInfoListener != null) {
                    engpoetamaisinfo.removeEventListener(maisInfoListener);
                }
                maisInfoListener = engpoetamaisinfo.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        String info = (String) dataSnapshot.child("info").getValue();
                        informacoe.setText(info);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });


            }
        });




        // Uses the framework fragment manager and assumes a StreetViewPanoramaFragment with this
        // id in the layout. The panorama arrives later through onStreetViewPanoramaReady, on the
        // main thread.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null field means that card never toggled, so there is nothing to remove. These paths
        // repeat the handlers' paths exactly so the same listener is found.
        if (diasDeCultoListener != null) {
            reference.child("engpoeta").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("engpoeta").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("engpoeta").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // The view opens at a fixed coordinate pair, the only part that differs from the other
        // location screens' panorama setup.
        panorama.setPosition(new LatLng(-8.02914, -34.9518703));
    }
}
