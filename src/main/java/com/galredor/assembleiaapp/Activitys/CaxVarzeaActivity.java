/*
 * Populates three expandable cards from the caxangavarzea branch of a Firebase Realtime Database
 * and shows a Street View panorama at a fixed coordinate. Each card's expand callback reads
 * nothing directly. Instead it replaces the card's stored value listener with a new one attached
 * to that card's child path, and that listener's onDataChange copies string children into the
 * card's TextViews. The three listener fields are shared by those callbacks and onDestroy, which
 * detaches any listener still attached. The panorama is requested in onCreate and positioned when
 * onStreetViewPanoramaReady is called.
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

public class CaxVarzeaActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Root reference from which each card path, and each path rebuilt in onDestroy, is derived.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this content view, the lookups below return null and the listener registrations
        // throw.
        setContentView(R.layout.activity_cax_varzea);

        ExpandableCardView diasDeCulto = findViewById(R.id.dias_de_culto);
        ExpandableCardView outrosCultos = findViewById(R.id.outros_cultos);
        ExpandableCardView maisInfo = findViewById(R.id.mais_informacoes);

        //Card do Dia do Culto Caxangá Várzea
        diasDeCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            // The body runs on expand and collapse alike, since isExpanded is ignored. Data first
            // loads on the first toggle, and each later toggle re-subscribes.
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {

                DatabaseReference ref = reference.child("caxangavarzea")
                        .child("diasdecultos");

                // These views are fetched again on every toggle; final lets the anonymous
                // ValueEventListener capture them as its write targets.
                final TextView segunda = findViewById(R.id.dia_segunda_cax_varz);
                final TextView terca = findViewById(R.id.dia_terca_cax_varz);
                final TextView quarta = findViewById(R.id.dia_quarta_cax_varz);
                final TextView quinta = findViewById(R.id.dia_quinta_cax_varz);
                final TextView sexta = findViewById(R.id.dia_sexta_cax_varz);
                final TextView sabado = findViewById(R.id.dia_sabado_cax_varz);
                final TextView domingo = findViewById(R.id.dia_domingo_cax_varz);

                // Replace-before-add keeps one subscription per card. Without it the number of
                // listeners, and of repeated setText calls per change, would grow by one with each
                // toggle.
                if (diasDeCultoListener != null) {
                    ref.removeEventListener(diasDeCultoListener);
                }
                // Storing the returned listener, which is the instance just created, gives
                // onDestroy the exact object to detach. The first callback brings the current
                // diasdecultos data, and later callbacks follow each update.
                diasDeCultoListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Missing keys give null, and setText receives it unchanged. The cast
                        // requires each stored value to be a string.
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

                    // Errors are not handled, so the views simply keep their previous text.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
        });
        //Card de Outros Cultos em Caxangá Várzea

        outrosCultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {
                // The second card reads six keys from outroscultos in the same way.
                DatabaseReference ref = reference.child("caxangavarzea")
                        .child("outroscultos");

                final TextView outrocirculo = findViewById(R.id.cir_oracao_cax_varz);
                final TextView cultojovem = findViewById(R.id.cult_jovem_cax_varz);
                final TextView cultomocidade = findViewById(R.id.cult_mocidade_cax_varz);
                final TextView proati = findViewById(R.id.proati_cax_varz);
                final TextView escola = findViewById(R.id.escola_cax_varz);
                final TextView ceia = findViewById(R.id.ceia_cax_varz);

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

        //Card de Mais Informações em Caxangá Várzea
        maisInfo.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {

                DatabaseReference ref = reference.child("caxangavarzea")
                        .child("maisinfo");

                // A single view is filled from the info child of maisinfo.
                final TextView infoplus = findViewById(R.id.text_info_cax_varz);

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

        // Looked up through the platform fragment manager, so the layout must hold a platform
        // StreetViewPanoramaFragment with this id.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // This does not block; the ready panorama is handed to onStreetViewPanoramaReady later.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The paths here must match those built in the toggles for the removal to find the
        // listener. Cards never toggled leave null fields and are skipped.
        if (diasDeCultoListener != null) {
            reference.child("caxangavarzea").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("caxangavarzea").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("caxangavarzea").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Positions the view at a latitude/longitude pair hard-coded for this activity.
        streetViewPanorama.setPosition(new LatLng(-8.033139, -34.956576));
    }
}
