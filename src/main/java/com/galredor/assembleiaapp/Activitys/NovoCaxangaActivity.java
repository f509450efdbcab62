/*
 * Shows one location's service schedule, extra services and notes from Firebase Realtime Database,
 * plus a Street View panorama at fixed coordinates. Each of the three expandable cards subscribes
 * to its own node under "novocaxanga" when toggled and writes the node's string children into its
 * text views. The three listener fields are shared between the toggle handlers, which swap the old
 * subscription for a new one, and onDestroy, which removes whatever is left. The panorama is
 * requested asynchronously in onCreate and positioned in the callback.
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
 * Implements the Street View ready callback so that onCreate can pass this activity to the
 * fragment's async request.
 */
public class NovoCaxangaActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Database root that every path below is built from, such as root/novocaxanga/diasdecultos;
     * onDestroy rebuilds the same three paths from it to unsubscribe.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated first, because the card, text view and fragment lookups
        // below all search this content view.
        setContentView(R.layout.activity_novo_caxanga);
        final ExpandableCardView diasdeecultos = findViewById(R.id.dias_de_culto);
        final ExpandableCardView outroscultos = findViewById(R.id.outros_cultos);
        final ExpandableCardView maisinfo = findViewById(R.id.mais_informacoes);

        // Dia de Cultos
        diasdeecultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                DatabaseReference refDiadeCultos = reference.child("novocaxanga").child("diasdecultos");
                // Looked up again on each toggle and declared final so the anonymous
                // ValueEventListener below can capture them.
                final TextView segunda = findViewById(R.id.dia_segunda_novo_caxanga);
                final TextView terca = findViewById(R.id.dia_terca_novo_caxanga);
                final TextView quarta = findViewById(R.id.dia_quarta_novo_caxanga);
                final TextView quinta = findViewById(R.id.dia_quinta_novo_caxanga);
                final TextView sexta = findViewById(R.id.dia_sexta_novo_caxanga);
                final TextView sabado = findViewById(R.id.dia_sabado_novo_caxanga);
                final TextView domingo = findViewById(R.id.dia_domingo_novo_caxanga);

                // Drops the previous subscription before adding a new one; without this each
                // toggle would stack another listener, and after three toggles every data change
                // would set the texts three times.
                if (diasDeCultoListener != null) {
                    refDiadeCultos.removeEventListener(diasDeCultoListener);
                }
                // addValueEventListener returns the listener it was given, so the field holds the
                // live subscription; it fires once with the current data and again on every later
                // change.
                diasDeCultoListener = refDiadeCultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // A missing child gives null from getValue, and the cast passes null
                        // through; a value stored as a number or a map would make the cast throw
                        // ClassCastException.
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

        // Mais Informações
        maisinfo.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // Single-field node: only its "info" child is read into the one text view.
                DatabaseReference refMaisinfo = reference.child("novocaxanga").child("maisinfo");
                final TextView maisInfo = findViewById(R.id.text_info_novo_caxanga);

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

        // Outros Cultos
        outroscultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // Despite the local name, this points at the outroscultos node, not diasdecultos.
                DatabaseReference refDiadeCultos = reference.child("novocaxanga").child("outroscultos");

                final TextView circulo = findViewById(R.id.cir_oracao_novo_caxanga);
                final TextView jovem = findViewById(R.id.cult_jovem_novo_caxanga);
                final TextView mocidade = findViewById(R.id.cult_mocidade_novo_caxanga);
                final TextView proati = findViewById(R.id.proati_novo_caxanga);
                final TextView escola = findViewById(R.id.escola_novo_caxanga);
                final TextView ceia = findViewById(R.id.ceia_novo_caxanga);

                // Same swap as the other cards, keyed to this card's own field so the three
                // subscriptions never replace each other.
                if (outrosCultosListener != null) {
                    refDiadeCultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = refDiadeCultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Database keys differ from the view ids, for example the "circulooracao"
                        // value goes to the cir_oracao view and "cultojovem" to cult_jovem.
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

        // The panorama is not available at once; the fragment later calls
        // onStreetViewPanoramaReady on this activity.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    protected void onDestroy() {
        // A field is still null when its card was never toggled, which the checks below skip.
        super.onDestroy();
        if (diasDeCultoListener != null) {
            // Builds a fresh reference to the same path the subscription was made on, and passes
            // the stored listener object so that exact subscription is removed.
            reference.child("novocaxanga").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("novocaxanga").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("novocaxanga").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Fixed position, latitude first and longitude second.
        streetViewPanorama.setPosition(new LatLng(-8.027335, -34.9577959));
    }
}
