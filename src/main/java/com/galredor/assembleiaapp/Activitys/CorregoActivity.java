/*
 * Shows a schedule and info screen built from three expandable cards whose text comes from the
 * Firebase Realtime Database under the corregofortuna node, plus a Street View panorama at a fixed
 * point. Nothing is read until a card first toggles. Each toggle drops that card's old value
 * listener and registers a new one, so at most one listener per card is live, and it keeps the
 * card's text views in step with later changes. The three listener fields are the only state
 * shared between the toggle handlers and onDestroy, which detaches any listener still registered.
 * The panorama is positioned once the map service hands it back through onStreetViewPanoramaReady.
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

public class CorregoActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Root of the default database. Every path below is built from it with child(), so the paths
     * in the toggle handlers and in onDestroy must stay spelled the same for removal to find the
     * listener.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_corrego);




        // Looked up once and captured by the handlers below, which is why they are final.
        final ExpandableCardView diasDeCulto =  findViewById(R.id.dias_de_culto);
        final ExpandableCardView outrosCultos =  findViewById(R.id.outros_cultos);
        final ExpandableCardView maisInformacoes =  findViewById(R.id.mais_informacoes);



        // onExpandChanged runs on both expand and collapse and ignores isExpanded, so closing the
        // card also re-registers the listener and refreshes its texts.
        diasDeCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // A new reference object on each call. Firebase matches a listener for removal by
                // its path and the listener object, so this still detaches the one added on an
                // earlier toggle.
                DatabaseReference corrigofortunadia = reference.child("corregofortuna").child("diasdecultos");

                // Looked up again on every toggle; final so the anonymous listener below can write
                // to them.
                final TextView dia_segunda = findViewById(R.id.dia_segunda_corrego);
                final TextView dia_terca = findViewById(R.id.dia_terca_corrego);
                final TextView dia_quarta = findViewById(R.id.dia_quarta_corrego);
                final TextView dia_quinta = findViewById(R.id.dia_quinta_corrego);
                final TextView dia_sexta = findViewById(R.id.dia_sexta_corrego);
                final TextView dia_sabado = findViewById(R.id.dia_sabado_corrego);
                final TextView dia_domingo = findViewById(R.id.dia_domingo_corrego);




                // Null only before the first toggle. Without this removal, every toggle would
                // stack another listener on the same path, and each one would rewrite the same
                // views on every change.
                if (diasDeCultoListener != null) {
                    corrigofortunadia.removeEventListener(diasDeCultoListener);
                }
                // addValueEventListener returns the listener it was given, and it is kept so the
                // next toggle or onDestroy can detach it. Firebase calls onDataChange once with
                // the current data and again after every change.
                diasDeCultoListener = corrigofortunadia.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each child is read as a String. A missing key yields null, which the
                        // TextView shows as empty text, while a stored number or map would fail
                        // the cast. Example: a snapshot holding only segunda fills the first view
                        // and blanks the other six.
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

                    // A cancelled read, such as a denied permission, changes nothing, so the views
                    // keep whatever text they had.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });




            }
        });






        // Same pattern as the first card, for the six entries under outroscultos, with its own
        // listener field.
        outrosCultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {

                DatabaseReference corregooutroscultos = reference.child("corregofortuna").child("outroscultos");
                final TextView circulo = findViewById(R.id.cir_oracao_corrego);
                final TextView jovem = findViewById(R.id.cult_jovem_corrego);
                final TextView mocidade = findViewById(R.id.cult_mocidade_corrego);
                final TextView proati = findViewById(R.id.proati_corrego);
                final TextView escola = findViewById(R.id.escola_corrego);
                final TextView ceia = findViewById(R.id.ceia_corrego);


                if (outrosCultosListener != null) {
                    corregooutroscultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = corregooutroscultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // The local names don't match the keys. Each value goes to the view paired
                        // with the key it is read from; for example, circulooracao goes to
                        // circulo.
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






        // Single-field card: it reads only the info child of maisinfo into one text view.
        maisInformacoes.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){

            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                DatabaseReference corregomaisinfo = reference.child("corregofortuna").child("maisinfo");
                final TextView informacoe = findViewById(R.id.text_info_corrego);

                if (maisInfoListener != null) {
                    corregomaisinfo.removeEventListener(maisInfoListener);
                }
                maisInfoListener = corregomaisinfo.addValueEventListener(new ValueEventListener() {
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



        // The fragment comes from the framework fragment manager, not the support one, and the
        // cast assumes the layout declares it under this id. The async call delivers the panorama
        // to onStreetViewPanoramaReady on the main thread.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only cards toggled at least once have a listener to detach. The paths rebuilt here must
        // match those in the handlers, or the listener stays attached and keeps writing to this
        // destroyed screen's views.
        if (diasDeCultoListener != null) {
            reference.child("corregofortuna").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("corregofortuna").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("corregofortuna").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // Each time the panorama becomes ready, it opens at this fixed latitude and longitude; the
        // location screens differ here only in these coordinates.
        panorama.setPosition(new LatLng(-8.0133736, -34.9518132));
    }
}
