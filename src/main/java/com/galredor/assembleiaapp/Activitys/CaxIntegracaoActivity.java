/*
 * Shows three expandable cards filled from the caxangaintegracao branch of a Firebase Realtime
 * Database, plus a Street View panorama at a fixed coordinate, and greets the user with a success
 * toast. A database read starts only when a card is toggled. At that point the card's callback
 * swaps its stored value listener for a fresh one that writes string children into that card's
 * TextViews. The listener fields link those callbacks to onDestroy, which detaches any that are
 * still attached. The panorama arrives asynchronously and is positioned in
 * onStreetViewPanoramaReady.
 */
package com.galredor.assembleiaapp.Activitys;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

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

import es.dmoral.toasty.Toasty;

public class CaxIntegracaoActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Shared root reference. Both the per-card paths and the removals in onDestroy start here.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated first; every findViewById call below depends on it.
        setContentView(R.layout.activity_cax_integracao);

        // The toast appears on every onCreate, before and independent of any database read, since
        // reads begin only on a card toggle.
        Toasty.success(this, "Informaçoes Carregadas :)", Toast.LENGTH_SHORT, true).show();

        ExpandableCardView diasDeCulto = findViewById(R.id.dias_de_culto);
        ExpandableCardView outrosCultos = findViewById(R.id.outros_cultos);
        ExpandableCardView maisInfo = findViewById(R.id.mais_informacoes);

        //Card do Dia do Culto
        diasDeCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            // isExpanded is unused, so expanding and collapsing both run this body and re-register
            // the listener. Until the first toggle this card shows only its layout defaults.
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {

                DatabaseReference ref = reference.child("caxangaintegracao")
                        .child("diasdecultos");

                // These views are resolved again on every toggle and declared final for capture by
                // the inner listener, which writes into them.
                final TextView segunda = findViewById(R.id.dia_segunda_cax);
                final TextView terca = findViewById(R.id.dia_terca_cax);
                final TextView quarta = findViewById(R.id.dia_quarta_cax);
                final TextView quinta = findViewById(R.id.dia_quinta_cax);
                final TextView sexta = findViewById(R.id.dia_sexta_cax);
                final TextView sabado = findViewById(R.id.dia_sabado_cax);
                final TextView domingo = findViewById(R.id.dia_domingo_cax);

                // Removing the previous listener before adding keeps exactly one listener per
                // card. Skipping it would stack one listener per toggle, each repeating the same
                // setText calls on every change.
                if (diasDeCultoListener != null) {
                    ref.removeEventListener(diasDeCultoListener);
                }
                // The returned listener is the same object passed in, and storing it lets
                // onDestroy detach that exact instance. The first onDataChange carries the current
                // contents of diasdecultos, and later ones follow each change.
                diasDeCultoListener = ref.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // One key per weekday. A child that does not exist yields null, which
                        // setText receives unchanged. A non-string value would fail this cast.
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

                    // Cancellations are swallowed, leaving the views as they were.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
            }
        });

        //Card de outros Cultos

        outrosCultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {

                // The second card follows the same pattern, reading six keys from outroscultos.
                DatabaseReference ref = reference.child("caxangaintegracao")
                        .child("outroscultos");

                final TextView outrocirculo = findViewById(R.id.cir_oracao_cax);
                final TextView cultojovem = findViewById(R.id.cult_jovem_cax);
                final TextView cultomocidade = findViewById(R.id.cult_mocidade_cax);
                final TextView proati = findViewById(R.id.proati_cax);
                final TextView escola = findViewById(R.id.escola_cax);
                final TextView ceia = findViewById(R.id.ceia_cax);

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

        //Card de Mais Informações

        maisInfo.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(final View view, boolean isExpanded) {

                DatabaseReference ref = reference.child("caxangaintegracao")
                        .child("maisinfo");

                // This card fills a single view from the info child of maisinfo.
                final TextView infoplus = findViewById(R.id.text_info_cax);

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


        // getFragmentManager is the platform manager, so the fragment under streetviewpanorama
        // must be the platform StreetViewPanoramaFragment for this cast to succeed.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // The call is asynchronous; this activity receives the panorama later in
        // onStreetViewPanoramaReady.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each removal rebuilds the same path that its toggle used; the two must match for the
        // listener to be found. A null field means the card was never toggled, so there is nothing
        // to detach.
        if (diasDeCultoListener != null) {
            reference.child("caxangaintegracao").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("caxangaintegracao").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("caxangaintegracao").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Sets a fixed latitude/longitude pair, hard-coded for this screen.
        streetViewPanorama.setPosition(new LatLng(-8.0321720, -34.9539020));
    }
}
