/*
 * Shows service times and notes for one location in three expandable cards, with a Street View
 * panorama. Toggling a card makes its callback target a child of the "bairroestados2" database
 * node, remove that card's previous listener, and register a fresh value listener that writes
 * string children into the card's TextViews. The three listener fields carry those registrations
 * to onDestroy, which removes them on the same paths. Nothing is fetched until a card is first
 * toggled, and the panorama position is set only once the asynchronous load reports ready.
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

public class BairroEstadosActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Root reference shared by all paths; onDestroy rebuilds the same child chains from it, so
     * node names must agree in both places.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bairro_estados);

        // If activity_bairro_estados lacks any of these IDs, findViewById returns null and setting
        // its listener throws.
        ExpandableCardView diaCulto = (ExpandableCardView) findViewById(R.id.dias_de_culto);
        ExpandableCardView outrosCultos = (ExpandableCardView) findViewById(R.id.outros_cultos);
        ExpandableCardView maisinformacoes = (ExpandableCardView) findViewById(R.id.mais_informacoes);

        /*
         * DIAS DE CULTO
         * */
        diaCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            // Called on expand and on collapse alike, since isExpanded is not checked, and each
            // call replaces the card's listener on the same path.
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {

                // Reads under bairroestados2 while the view IDs below carry the suffix
                // bairroestados; onDestroy uses the same bairroestados2 paths. A fresh reference
                // to this path can still remove the earlier listener.
                final DatabaseReference cultos = reference.child("bairroestados2").child("diasdecultos");

                // Fetched per toggle and kept as finals for use inside the anonymous listener.
                final TextView segunda = (TextView) findViewById(R.id.dia_segunda_bairroestados);
                final TextView terca = (TextView) findViewById(R.id.dia_terca_bairroestados);
                final TextView quarta = (TextView) findViewById(R.id.dia_quarta_bairroestados);
                final TextView quinta = (TextView) findViewById(R.id.dia_quinta_bairroestados);
                final TextView sexta = (TextView) findViewById(R.id.dia_sexta_bairroestados);
                final TextView sabado = (TextView) findViewById(R.id.dia_sabado_bairroestados);
                final TextView domingo = (TextView) findViewById(R.id.dia_domingo_bairroestados);

                // Removal before adding keeps one listener per path; skipping it would let toggles
                // pile up listeners, each rewriting the same seven texts on every change.
                if (diasDeCultoListener != null) {
                    cultos.removeEventListener(diasDeCultoListener);
                }
                // The field receives the very listener passed in, which is what the next toggle
                // and onDestroy need to remove. It reports the current data immediately and again
                // after each change.
                diasDeCultoListener = cultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // An absent child yields null and an empty TextView; a value stored as a
                        // number rather than a string makes this cast throw ClassCastException.
                        String as = (String) dataSnapshot.child("segunda").getValue();
                        segunda.setText(as);

                        String at = (String) dataSnapshot.child("terca").getValue();
                        terca.setText(at);

                        String aq = (String) dataSnapshot.child("quarta").getValue();
                        quarta.setText(aq);

                        String aqs = (String) dataSnapshot.child("quinta").getValue();
                        quinta.setText(aqs);

                        String asx = (String) dataSnapshot.child("sexta").getValue();
                        sexta.setText(asx);

                        String asb = (String) dataSnapshot.child("sabado").getValue();
                        sabado.setText(asb);
                        String ads = (String) dataSnapshot.child("domingo").getValue();
                        domingo.setText(ads);

                    }


                    // Errors are swallowed, leaving the seven TextViews with their last shown
                    // text.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }


                });
            }
        });
        /*
        * OUTROS CULTOS
        * */
        outrosCultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {

                // Same remove-then-add cycle on bairroestados2/outroscultos, run on every expand
                // or collapse.
                final DatabaseReference cultos = reference.child("bairroestados2").child("outroscultos");

                final TextView coracao = (TextView) findViewById(R.id.cir_oracao_bairroestados);
                final TextView jovem = (TextView) findViewById(R.id.cult_jovem_bairroestados);
                final TextView mocidade = (TextView) findViewById(R.id.cult_mocidade_bairroestados);
                final TextView proati = (TextView) findViewById(R.id.proati_bairroestados);
                final TextView escola = (TextView) findViewById(R.id.escola_bairroestados);
                final TextView ceia = (TextView) findViewById(R.id.ceia_bairroestados);

                if (outrosCultosListener != null) {
                    cultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = cultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // Each key fills its own TextView; with only "escola" present, that one
                        // gets text and the other five are set to null and shown empty.
                        String as = (String) dataSnapshot.child("circulooracao").getValue();
                        coracao.setText(as);

                        String at = (String) dataSnapshot.child("cultojovem").getValue();
                        jovem.setText(at);

                        String aq = (String) dataSnapshot.child("cultomocidade").getValue();
                        mocidade.setText(aq);

                        String aqs = (String) dataSnapshot.child("proati").getValue();
                        proati.setText(aqs);

                        String asx = (String) dataSnapshot.child("escola").getValue();
                        escola.setText(asx);

                        String asb = (String) dataSnapshot.child("ceia").getValue();
                        ceia.setText(asb);

                    }


                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }


                });
            }
        });
        /*
        * MAIS INFORMAÇÕES
        * */
        maisinformacoes.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {

                // This card reads a single child, "info", under bairroestados2/maisinfo.
                final DatabaseReference mais = reference.child("bairroestados2").child("maisinfo");

                final TextView maisInfo = (TextView) findViewById(R.id.text_info_bairroestados);


                if (maisInfoListener != null) {
                    mais.removeEventListener(maisInfoListener);
                }
                maisInfoListener = mais.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        String as = (String) dataSnapshot.child("info").getValue();
                        maisInfo.setText(as);


                    }


                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }


                });
            }
        });
        // Resolved through the platform fragment manager, so the layout must hold a platform
        // StreetViewPanoramaFragment with this ID; otherwise this is null and the next line
        // throws.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // Asynchronous: the panorama is positioned later in onStreetViewPanoramaReady.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null field means that card was never toggled, so nothing was attached there; each
        // removal must use the same path as its attach.
        if (diasDeCultoListener != null) {
            reference.child("bairroestados2").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("bairroestados2").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("bairroestados2").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // Fixed coordinates are the only panorama setting; changing the shown place means editing
        // this pair.
        panorama.setPosition(new LatLng(-8.0245091, -34.9780381));
    }


}
