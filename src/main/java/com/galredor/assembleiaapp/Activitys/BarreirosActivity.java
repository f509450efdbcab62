/*
 * Fills three expandable cards with text read from the caxangabarreiros branch of a Firebase
 * Realtime Database, and shows a Street View panorama at a fixed coordinate. Nothing is read in
 * onCreate itself. Each card's expand callback builds its child path, detaches that card's earlier
 * value listener if there is one, and attaches a new one whose onDataChange copies string children
 * into the card's TextViews. The three listener fields are the state shared between those
 * callbacks and onDestroy, which detaches whatever is still attached. The panorama is requested
 * asynchronously and positioned once onStreetViewPanoramaReady runs.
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

public class BarreirosActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Root of the default database instance. Every card path and every removal in onDestroy is
     * built from it, so attach and detach address the same instance.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before the lookups below, because findViewById searches it
        // and would otherwise return null.
        setContentView(R.layout.activity_barreiros);

        // If any of these three card ids is missing from activity_barreiros, the matching
        // setOnExpandedListener call below throws NullPointerException.
        ExpandableCardView diasDeCulto = findViewById(R.id.dias_de_culto);
        ExpandableCardView outrosCultos = findViewById(R.id.outros_cultos);
        ExpandableCardView maisInfo = findViewById(R.id.mais_informacoes);
        //Card do Dia do Culto Barreiros
        diasDeCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            // Runs on every toggle, not just on expand, because isExpanded is never read, so
            // collapsing a card also re-attaches its listener. The first toggle is what starts
            // this card's download.
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {

                DatabaseReference ref = reference.child("caxangabarreiros")
                        .child("diasdecultos");

                // These views are looked up on each toggle and declared final so the anonymous
                // listener can capture them as the targets of its onDataChange.
                final TextView segunda = findViewById(R.id.dia_segunda_barreiros);
                final TextView terca = findViewById(R.id.dia_terca_barreiros);
                final TextView quarta = findViewById(R.id.dia_quarta_barreiros);
                final TextView quinta = findViewById(R.id.dia_quinta_barreiros);
                final TextView sexta = findViewById(R.id.dia_sexta_barreiros);
                final TextView sabado = findViewById(R.id.dia_sabado_barreiros);
                final TextView domingo = findViewById(R.id.dia_domingo_barreiros);

                // Detaching the old listener first keeps at most one live listener per card.
                // Without this step each toggle would add another, and every database change would
                // rewrite the same texts once per toggle.
                if (diasDeCultoListener != null) {
                    ref.removeEventListener(diasDeCultoListener);
                }
                // addValueEventListener returns the listener it is given, so the field holds
                // exactly the attached instance, which onDestroy needs in order to remove it. The
                // SDK delivers the current value at once and again after each change under
                // diasdecultos.
                diasDeCultoListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each weekday key maps to one TextView. An absent child makes getValue()
                        // return null, and that null goes straight to setText. The cast expects
                        // the stored value to be a string.
                        String dadoSegunda = (String) dataSnapshot.child("segunda").getValue();
                        segunda.setText(dadoSegunda);

                        String dadoTerca = (String) dataSnapshot.child("terca").getValue();
                        terca.setText(dadoTerca);

                        String dadoQuarta = (String) dataSnapshot.child("quarta").getValue();
                        quarta.setText(dadoQuarta);

                        String dadoQuinta = (String) dataSnapshot.child("quinta").getValue();
                        quinta.setText(dadoQuinta);

                        String dadoSexta = (String) dataSnapshot.child("sexta").getValue();
                        sexta.setText(dadoSexta);

                        String dadoSabado = (String) dataSnapshot.child("sabado").getValue();
                        sabado.setText(dadoSabado);

                        String dadoDomingo = (String) dataSnapshot.child("domingo").getValue();
                        domingo.setText(dadoDomingo);
                    }

                    // Read errors are ignored here, so the TextViews keep whatever they last
                    // showed.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
        });
        //Card de Outros Cultos em Barreiros

        outrosCultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {
                // The same toggle pattern as the first card, here on the outroscultos node, whose
                // six keys fill six views.
                DatabaseReference ref = reference.child("caxangabarreiros")
                        .child("outroscultos");

                final TextView outrocirculo = findViewById(R.id.cir_oracao_barreiros);
                final TextView cultojovem = findViewById(R.id.cult_jovem_barreiros);
                final TextView cultomocidade = findViewById(R.id.cult_mocidade_barreiros);
                final TextView proati = findViewById(R.id.proati_barreiros);
                final TextView escola = findViewById(R.id.escola_barreiros);
                final TextView ceia = findViewById(R.id.ceia_barreiros);

                if (outrosCultosListener != null) {
                    ref.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        String dadoOutroCirculo = (String) dataSnapshot.child("circulooracao").getValue();
                        outrocirculo.setText(dadoOutroCirculo);

                        String dadoCultoJovem = (String) dataSnapshot.child("cultojovem").getValue();
                        cultojovem.setText(dadoCultoJovem);

                        String dadoCultoMocidade = (String) dataSnapshot.child("cultomocidade").getValue();
                        cultomocidade.setText(dadoCultoMocidade);

                        String dadoProAti = (String) dataSnapshot.child("proati").getValue();
                        proati.setText(dadoProAti);

                        String dadoEscola = (String) dataSnapshot.child("escola").getValue();
                        escola.setText(dadoEscola);

                        String dadoCeia = (String) dataSnapshot.child("ceia").getValue();
                        ceia.setText(dadoCeia);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
        });

        //Card de Mais Informações em Barreiros
        maisInfo.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {

                DatabaseReference ref = reference.child("caxangabarreiros")
                        .child("maisinfo");

                // This card has a single view, fed from the info child of maisinfo.
                final TextView infoplus = findViewById(R.id.text_info_barreiros);

                if (maisInfoListener != null) {
                    ref.removeEventListener(maisInfoListener);
                }
                maisInfoListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {

                        String dadoInfo = (String) dataSnapshot.child("info").getValue();
                        infoplus.setText(dadoInfo);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
        });

        // This uses the framework fragment manager, not the support one, so the layout's
        // streetviewpanorama entry must be a StreetViewPanoramaFragment or the cast fails.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // Returns at once; the panorama is delivered later through onStreetViewPanoramaReady on
        // this activity.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The paths are rebuilt from the same root as in the toggles and must stay identical to
        // them for the removal to match. A card that was never toggled leaves its field null and
        // is skipped.
        if (diasDeCultoListener != null) {
            reference.child("caxangabarreiros").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("caxangabarreiros").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("caxangabarreiros").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Places the camera at a hard-coded latitude/longitude pair specific to this activity.
        streetViewPanorama.setPosition(new LatLng(-8.0265710, -34.9622179));
    }
}
