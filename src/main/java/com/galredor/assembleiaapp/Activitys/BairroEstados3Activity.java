/*
 * Presents one location's weekly services, other services and extra notes as three expandable
 * cards, plus a Street View panorama. Each card's toggle callback points a Firebase reference at a
 * child of "bairroestados3", detaches that card's earlier listener if there is one, and attaches a
 * new value listener that copies string children into the card's TextViews. The three listener
 * fields link those callbacks to onDestroy, which detaches them on the same paths. No data loads
 * until a card is toggled, and the panorama is positioned only after its asynchronous load
 * completes.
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

public class BairroEstados3Activity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Database root; the node names appended to it here and in onDestroy must stay identical, or
     * detaching targets a different path.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bairro_estados3);

        // All three lookups depend on activity_bairro_estados3 defining these IDs; a missing one
        // returns null and the listener setup below throws.
        ExpandableCardView diaCulto = (ExpandableCardView) findViewById(R.id.dias_de_culto);
        ExpandableCardView outrosCultos = (ExpandableCardView) findViewById(R.id.outros_cultos);
        ExpandableCardView maisinformacoes = (ExpandableCardView) findViewById(R.id.mais_informacoes);

        /*
         * DIAS DE CULTO
         * */
        diaCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            // Fires on every toggle, open or closed, because isExpanded is not checked, and every
            // call replaces the card's listener for the same path.
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {

                // A new reference per toggle is enough to detach the previous listener, since both
                // address bairroestados3/diasdecultos.
                final DatabaseReference cultos = reference.child("bairroestados3").child("diasdecultos");

                // Captured as finals so the value listener can fill them whenever the snapshot
                // arrives or changes.
                final TextView segunda = (TextView) findViewById(R.id.dia_segunda_bairroestados3);
                final TextView terca = (TextView) findViewById(R.id.dia_terca_bairroestados3);
                final TextView quarta = (TextView) findViewById(R.id.dia_quarta_bairroestados3);
                final TextView quinta = (TextView) findViewById(R.id.dia_quinta_bairroestados3);
                final TextView sexta = (TextView) findViewById(R.id.dia_sexta_bairroestados3);
                final TextView sabado = (TextView) findViewById(R.id.dia_sabado_bairroestados3);
                final TextView domingo = (TextView) findViewById(R.id.dia_domingo_bairroestados3);

                // Detaching first holds this path to one listener at a time; otherwise repeated
                // toggles would multiply listeners and each change would rewrite the texts once
                // per listener.
                if (diasDeCultoListener != null) {
                    cultos.removeEventListener(diasDeCultoListener);
                }
                // The returned listener is the same object passed in, so storing it here lets the
                // next toggle and onDestroy remove it. It is invoked with the current data right
                // away and on each later change.
                diasDeCultoListener = cultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // getValue() returns null for an absent child, leaving the TextView empty;
                        // a non-string value such as a number makes the String cast throw.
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


                    // Cancellation, such as a denied read, is ignored; the TextViews simply keep
                    // their previous text.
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

                // Second card, same detach-and-reattach sequence, reading
                // bairroestados3/outroscultos on every toggle regardless of isExpanded.
                final DatabaseReference cultos = reference.child("bairroestados3").child("outroscultos");

                final TextView coracao = (TextView) findViewById(R.id.cir_oracao_bairroestados3);
                final TextView jovem = (TextView) findViewById(R.id.cult_jovem_bairroestados3);
                final TextView mocidade = (TextView) findViewById(R.id.cult_mocidade_bairroestados3);
                final TextView proati = (TextView) findViewById(R.id.proati_bairroestados3);
                final TextView escola = (TextView) findViewById(R.id.escola_bairroestados3);
                final TextView ceia = (TextView) findViewById(R.id.ceia_bairroestados3);

                if (outrosCultosListener != null) {
                    cultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = cultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // Six keys fill six TextViews; a snapshot containing just "proati" sets
                        // that one and blanks the remaining five with null.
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

                // Only the "info" child under bairroestados3/maisinfo feeds this card.
                final DatabaseReference mais = reference.child("bairroestados3").child("maisinfo");

                final TextView maisInfo = (TextView) findViewById(R.id.text_info_bairroestados3);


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
        // Uses the platform fragment manager, so the fragment with this ID must be a platform
        // StreetViewPanoramaFragment in the layout; if absent, this is null and the async call
        // throws.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // Returns at once; onStreetViewPanoramaReady runs later with the loaded panorama.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only cards toggled at least once have a listener to remove; the null checks skip the
        // rest, and each path must match the one used when attaching.
        if (diasDeCultoListener != null) {
            reference.child("bairroestados3").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("bairroestados3").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("bairroestados3").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // The panorama is only ever moved to this fixed pair of coordinates; no other panorama
        // option is set.
        panorama.setPosition(new LatLng(-8.0283432, -34.9775400));
    }
}
