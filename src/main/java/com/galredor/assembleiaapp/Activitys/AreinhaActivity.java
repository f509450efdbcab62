/*
 * Shows a location's service schedules and notes in three expandable cards, with a Street View
 * panorama below them. Toggling a card builds a Firebase reference under the "areinha" node,
 * detaches any listener that card attached earlier, and attaches a new value listener that writes
 * string children into the card's TextViews. The three listener fields are the only state shared
 * between onCreate's callbacks and onDestroy, which detaches them on the same paths. Nothing is
 * read from the database until a card is first toggled, and the panorama position is applied only
 * when its asynchronous load calls back.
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

public class AreinhaActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Root of the default database; every path in this class is built from it with child(), and
     * onDestroy depends on rebuilding exactly the same paths.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_areinha);

        // findViewById returns null when activity_areinha lacks one of these IDs, and the
        // setOnExpandedListener call below would then throw.
        ExpandableCardView diaCulto = (ExpandableCardView) findViewById(R.id.dias_de_culto);
        ExpandableCardView outrosCultos = (ExpandableCardView) findViewById(R.id.outros_cultos);
        ExpandableCardView maisinformacoes = (ExpandableCardView) findViewById(R.id.mais_informacoes);

        /*
         * DIAS DE CULTO
         * */
        diaCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            // Runs on both expanding and collapsing, since isExpanded is not checked, and each run
            // replaces the card's listener on the same path.
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {

                // Rebuilt on every toggle; removing the old listener through this fresh reference
                // works because it points at the same areinha/diasdecultos path the old one was
                // added to.
                final DatabaseReference cultos = reference.child("areinha").child("diasdecultos");

                // Looked up again on each toggle and held as finals so the anonymous listener
                // below can write into them when data arrives.
                final TextView segunda = (TextView) findViewById(R.id.dia_segunda_areinha);
                final TextView terca = (TextView) findViewById(R.id.dia_terca_areinha);
                final TextView quarta = (TextView) findViewById(R.id.dia_quarta_areinha);
                final TextView quinta = (TextView) findViewById(R.id.dia_quinta_areinha);
                final TextView sexta = (TextView) findViewById(R.id.dia_sexta_areinha);
                final TextView sabado = (TextView) findViewById(R.id.dia_sabado_areinha);
                final TextView domingo = (TextView) findViewById(R.id.dia_domingo_areinha);

                // Without this removal each toggle would stack another listener on the path, and
                // every database change would set the same seven texts once per stacked listener.
                if (diasDeCultoListener != null) {
                    cultos.removeEventListener(diasDeCultoListener);
                }
                // addValueEventListener returns the listener it was given, so the field keeps
                // exactly what must be removed later. The callback fires once with the current
                // data and again after every change under the path.
                diasDeCultoListener = cultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // A missing child gives null from getValue(), which TextView shows as
                        // empty text; a stored number instead of a string would make this cast
                        // throw ClassCastException.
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


                    // Read failures are dropped, so the seven TextViews keep whatever they last
                    // showed.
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

                // Same replace-then-attach pattern as the schedule card, on areinha/outroscultos;
                // isExpanded is ignored here as well.
                final DatabaseReference cultos = reference.child("areinha").child("outroscultos");

                final TextView coracao = (TextView) findViewById(R.id.cir_oracao_areinha);
                final TextView jovem = (TextView) findViewById(R.id.cult_jovem_areinha);
                final TextView mocidade = (TextView) findViewById(R.id.cult_mocidade_areinha);
                final TextView proati = (TextView) findViewById(R.id.proati_areinha);
                final TextView escola = (TextView) findViewById(R.id.escola_areinha);
                final TextView ceia = (TextView) findViewById(R.id.ceia_areinha);

                if (outrosCultosListener != null) {
                    cultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = cultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        // Keys map one to one onto the six TextViews; for a snapshot holding only
                        // "ceia", the other five receive null and go blank.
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

                // Single-field card: only the "info" child of areinha/maisinfo is read.
                final DatabaseReference mais = reference.child("areinha").child("maisinfo");

                final TextView maisInfo = (TextView) findViewById(R.id.text_info_areinha);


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
        // Fetched through the platform fragment manager, so the layout must declare a platform
        // StreetViewPanoramaFragment with this ID; otherwise this is null and the next call
        // throws.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // Loading is asynchronous: the position is applied later in onStreetViewPanoramaReady, not
        // here.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A field stays null for any card never toggled, so only listeners that were actually
        // attached get removed; the path strings must match those used when attaching.
        if (diasDeCultoListener != null) {
            reference.child("areinha").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("areinha").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("areinha").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // Fixed coordinates, the only setting applied to the panorama; showing another spot means
        // editing this pair.
        panorama.setPosition(new LatLng(-8.0223909, -34.9708657));
    }


}
