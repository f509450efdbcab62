/*
 * Shows one location's service schedule, extra services and notes from Firebase Realtime Database,
 * plus a Street View panorama at fixed coordinates. Each of the three expandable cards subscribes
 * on toggle to its own node under "pe05" and copies that node's string children into its text
 * views. The listener fields are shared by the toggle handlers, which replace the previous
 * subscription, and by onDestroy, which removes what remains. The panorama is requested in
 * onCreate and positioned once the fragment reports it ready.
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
 * Implementing the Street View callback lets onCreate hand this activity straight to the
 * fragment's async request.
 */
public class Pe05Activity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Root reference from which every node path is derived, for example root/pe05/maisinfo;
     * onDestroy reuses it to reach the same three paths.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before any findViewById here, as the cards, text views and fragment all live
        // in this inflated layout.
        setContentView(R.layout.activity_pe05);
        final ExpandableCardView diasdeecultos = findViewById(R.id.dias_de_culto);
        final ExpandableCardView outroscultos = findViewById(R.id.outros_cultos);
        final ExpandableCardView maisinfo = findViewById(R.id.mais_informacoes);

        diasdeecultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                DatabaseReference refDiadeCultos = reference.child("pe05").child("diasdecultos");
                // Fetched on every toggle and marked final so the anonymous listener below may
                // capture them.
                final TextView segunda = findViewById(R.id.dia_segunda_pe05);
                final TextView terca = findViewById(R.id.dia_terca_pe05);
                final TextView quarta = findViewById(R.id.dia_quarta_pe05);
                final TextView quinta = findViewById(R.id.dia_quinta_pe05);
                final TextView sexta = findViewById(R.id.dia_sexta_pe05);
                final TextView sabado = findViewById(R.id.dia_sabado_pe05);
                final TextView domingo = findViewById(R.id.dia_domingo_pe05);

                // Removing the old listener first keeps one subscription per card; otherwise two
                // toggles would leave two listeners each setting the same texts on every change.
                if (diasDeCultoListener != null) {
                    refDiadeCultos.removeEventListener(diasDeCultoListener);
                }
                // The returned listener is the one passed in, stored so the next toggle or
                // onDestroy can remove it; it delivers the current value immediately and then each
                // update.
                diasDeCultoListener = refDiadeCultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // getValue is null when the key is absent, and casting null to String
                        // succeeds; a non-string value stored under the key would make the cast
                        // throw ClassCastException.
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
                // Only the "info" child of this node is read.
                DatabaseReference refMaisinfo = reference.child("pe05").child("maisinfo");
                final TextView maisInfo = findViewById(R.id.text_info_pe05);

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
                // The local name is shared with the first card, but this path is the outroscultos
                // node.
                DatabaseReference refDiadeCultos = reference.child("pe05").child("outroscultos");

                final TextView circulo = findViewById(R.id.cir_oracao_pe05);
                final TextView jovem = findViewById(R.id.cult_jovem_pe05);
                final TextView mocidade = findViewById(R.id.cult_mocidade_pe05);
                final TextView proati = findViewById(R.id.proati_pe05);
                final TextView escola = findViewById(R.id.escola_pe05);
                final TextView ceia = findViewById(R.id.ceia_pe05);

                // Uses this card's own field, so toggling it never removes another card's
                // subscription.
                if (outrosCultosListener != null) {
                    refDiadeCultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = refDiadeCultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Keys and view ids are named differently, such as "cultomocidade" feeding
                        // the cult_mocidade view and "ceia" feeding ceia.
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

        // Delivery is asynchronous: the fragment calls onStreetViewPanoramaReady later, once the
        // panorama exists.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);
    }

    @Override
    protected void onDestroy() {
        // Each field stays null until its card is first toggled, so untouched cards need no
        // removal.
        super.onDestroy();
        if (diasDeCultoListener != null) {
            // A new reference to the same path is enough, because the stored listener object
            // identifies which subscription to drop.
            reference.child("pe05").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("pe05").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("pe05").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama streetViewPanorama) {
        // Sets the panorama to a fixed latitude and longitude, in that order.
        streetViewPanorama.setPosition(new LatLng(-8.0221985, -34.9637400));
    }
}
