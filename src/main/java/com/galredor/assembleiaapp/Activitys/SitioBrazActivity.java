/*
 * Shows one location's service schedule, extra services and notes from Firebase Realtime Database,
 * plus a Street View panorama at fixed coordinates. Toggling any of the three expandable cards
 * subscribes it to its own node under "sitiobraz", and each data change copies that node's string
 * children into the card's text views. Three listener fields are shared: toggle handlers swap out
 * the previous subscription, and onDestroy removes whatever is still registered. The panorama is
 * requested asynchronously in onCreate and placed at a fixed position in the callback.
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

/**
 * Acting as its own Street View callback lets onCreate pass this activity directly to the
 * fragment.
 */
public class SitioBrazActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Database root; node paths such as root/sitiobraz/outroscultos are built from it on each
     * toggle and again in onDestroy.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be set first, since every lookup below searches this content view.
        setContentView(R.layout.activity_sitio_braz);
        final ExpandableCardView diasdeecultos = findViewById(R.id.dias_de_culto);
        final ExpandableCardView outroscultos = findViewById(R.id.outros_cultos);
        final ExpandableCardView maisinfo = findViewById(R.id.mais_informacoes);

        diasdeecultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                DatabaseReference refDiadeCultos = reference.child("sitiobraz").child("diasdecultos");
                // Re-fetched on each toggle and final so the anonymous ValueEventListener can
                // capture them.
                final TextView segunda = findViewById(R.id.dia_segunda_sitiobraz);
                final TextView terca = findViewById(R.id.dia_terca_sitiobraz);
                final TextView quarta = findViewById(R.id.dia_quarta_sitiobraz);
                final TextView quinta = findViewById(R.id.dia_quinta_sitiobraz);
                final TextView sexta = findViewById(R.id.dia_sexta_sitiobraz);
                final TextView sabado = findViewById(R.id.dia_sabado_sitiobraz);
                final TextView domingo = findViewById(R.id.dia_domingo_sitiobraz);

                // Without removing the earlier listener each toggle would add one more, and every
                // change would set the same texts once per stacked listener.
                if (diasDeCultoListener != null) {
                    refDiadeCultos.removeEventListener(diasDeCultoListener);
                }
                // The call returns the listener it was given, kept in the field so it can be
                // removed later; it reports the current data at once and then every change.
                diasDeCultoListener = refDiadeCultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // An absent key yields null, which the cast and setText receive unchanged;
                        // a stored number or map instead of a string would throw
                        // ClassCastException at the cast.
                        String dataSegunda = (String) dataSnapshot.child("segunda").getValue();
                        segunda.setText(dataSegunda);

                        String dataTerca = (String) dataSnapshot.child("terca").getValue();
                        terca.setText(dataTerca);

                        String dataQuarta = (String) dataSnapshot.child("quarta").getValue();
                        quarta.setText(dataQuarta);

                        String dataQuinta = (String) dataSnapshot.child("quinta").getValue();
                        quinta.setText(dataQuinta);

                        String dataSexta = (String) dataSnapshot.child("sexta").getValue();
                        sexta.setText(dataSexta);

                        String dataSabado = (String) dataSnapshot.child("sabado").getValue();
                        sabado.setText(dataSabado);

                        String dataDomingo = (String) dataSnapshot.child("domingo").getValue();
                        domingo.setText(dataDomingo);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });

        maisinfo.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // This node contributes one value, its "info" child.
                DatabaseReference refMaisinfo = reference.child("sitiobraz").child("maisinfo");
                final TextView maisInfo = findViewById(R.id.text_info_sitiobraz);

                if (maisInfoListener != null) {
                    refMaisinfo.removeEventListener(maisInfoListener);
                }
                maisInfoListener = refMaisinfo.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        String info = (String) dataSnapshot.child("info").getValue();
                        maisInfo.setText(info);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });

        outroscultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // Named like the first card's reference, but it targets the outroscultos node.
                DatabaseReference refDiadeCultos = reference.child("sitiobraz").child("outroscultos");

                final TextView circulo = findViewById(R.id.cir_oracao_sitiobraz);
                final TextView jovem = findViewById(R.id.cult_jovem_sitiobraz);
                final TextView mocidade = findViewById(R.id.cult_mocidade_sitiobraz);
                final TextView proati = findViewById(R.id.proati_sitiobraz);
                final TextView escola = findViewById(R.id.escola_sitiobraz);
                final TextView ceia = findViewById(R.id.ceia_sitiobraz);

                // Tied to this card's own field, so one card's toggle never cancels another card's
                // subscription.
                if (outrosCultosListener != null) {
                    refDiadeCultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = refDiadeCultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each key feeds a view with a different id, for example "proati" into
                        // proati and "escola" into escola.
                        String datacirculo = (String) dataSnapshot.child("circulooracao").getValue();
                        circulo.setText(datacirculo);

                        String datajovem = (String) dataSnapshot.child("cultojovem").getValue();
                        jovem.setText(datajovem);

                        String datamocidade = (String) dataSnapshot.child("cultomocidade").getValue();
                        mocidade.setText(datamocidade);

                        String dataproati = (String) dataSnapshot.child("proati").getValue();
                        proati.setText(dataproati);

                        String dataescola = (String) dataSnapshot.child("escola").getValue();
                        escola.setText(dataescola);

                        String datacieia = (String) dataSnapshot.child("ceia").getValue();
                        ceia.setText(datacieia);

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });

        //FRAGMENT MAPA
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment)
                        getFragmentManager().findFragmentById(R.id.streetviewpanorama);

        // Returns immediately; the fragment calls onStreetViewPanoramaReady on this activity once
        // the panorama is available.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    protected void onDestroy() {
        // Fields of cards never toggled are still null and are skipped.
        super.onDestroy();
        if (diasDeCultoListener != null) {
            // A fresh reference to the same path works for removal, because the stored listener
            // object identifies the subscription.
            reference.child("sitiobraz").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("sitiobraz").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("sitiobraz").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Fixed latitude and longitude, in that order, for the panorama camera.
        streetViewPanorama.setPosition(new LatLng(-8.0201466, -34.9567761));
    }
}
