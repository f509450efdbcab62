/*
 * Shows a page for one location: three expandable cards whose text comes from the Firebase
 * Realtime Database under the "sitiopintos" node, plus a Street View panorama at fixed
 * coordinates. Each card's expand callback looks up its TextViews, detaches its earlier value
 * listener and attaches a new one to that card's child node. That listener fills the TextViews
 * with the first read and again on every later change. The three listener fields are shared by
 * those callbacks and onDestroy, and the panorama is positioned only after the fragment hands it
 * back asynchronously.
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

public class SitioPintosActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {

    /**
     * Root of the default database; every child path below is built from it, so onDestroy can
     * rebuild the same paths it used to attach.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sitio_pintos);

        //Dias de culto
        ExpandableCardView diaCulto = (ExpandableCardView) findViewById(R.id.dias_de_culto);

        //Outros cultos
        ExpandableCardView outroCulto = (ExpandableCardView) findViewById(R.id.outros_cultos);

        //Mais informações
        ExpandableCardView maisInfo = (ExpandableCardView) findViewById(R.id.mais_informacoes);

        //Dias de culto
        diaCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // This local shadows the root field and points at the node both the removal and
                // the new listener use.
                final DatabaseReference reference = SitioPintosActivity.this.reference.child("sitiopintos").child("diasdecultos");
                final TextView segunda = (TextView) findViewById(R.id.dia_segunda_sitiopintos);
                final TextView terca = (TextView) findViewById(R.id.dia_terca_sitiopintos);
                final TextView quarta = (TextView) findViewById(R.id.dia_quarta_sitiopintos);
                final TextView quinta = (TextView) findViewById(R.id.dia_quinta_sitiopintos);
                final TextView sexta = (TextView) findViewById(R.id.dia_sexta_sitiopintos);
                final TextView sabado = (TextView) findViewById(R.id.dia_sabado_sitiopintos);
                final TextView domingo = (TextView) findViewById(R.id.dia_domingo_sitiopintos);
                // The callback runs on expand and on collapse alike, since isExpanded is never
                // read. Without this removal, expand, collapse, expand would leave three listeners
                // on the same node, each rewriting the same views.
                if (diasDeCultoListener != null) {
                    reference.removeEventListener(diasDeCultoListener);
                }
                // addValueEventListener returns the listener it was given, so the field holds
                // exactly what a later toggle or onDestroy must detach.
                diasDeCultoListener = reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each child must hold a string or be absent: an absent child yields null,
                        // while a non-string value would make the cast throw.
                        String tex = (String) dataSnapshot.child("segunda").getValue();
                        segunda.setText(tex);
                        tex = (String) dataSnapshot.child("terca").getValue();
                        terca.setText(tex);
                        tex = (String) dataSnapshot.child("quarta").getValue();
                        quarta.setText(tex);
                        tex = (String) dataSnapshot.child("quinta").getValue();
                        quinta.setText(tex);
                        tex = (String) dataSnapshot.child("sexta").getValue();
                        sexta.setText(tex);
                        tex = (String) dataSnapshot.child("sabado").getValue();
                        sabado.setText(tex);
                        tex = (String) dataSnapshot.child("domingo").getValue();
                        domingo.setText(tex);
                    }

                    // On a cancelled read the views simply keep whatever text they already had.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            };
        });

        //Outros cultos
        outroCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // Same attach-and-replace pattern as the day card, here for the "outroscultos"
                // node and its six children.
                final DatabaseReference reference = SitioPintosActivity.this.reference.child("sitiopintos").child("outroscultos");
                final TextView circulo = (TextView) findViewById(R.id.cir_oracao_sitiopintos);
                final TextView jovem = (TextView) findViewById(R.id.cult_jovem_sitiopintos);
                final TextView mocidade = (TextView) findViewById(R.id.cult_mocidade_sitiopintos);
                final TextView proati = (TextView) findViewById(R.id.proati_sitiopintos);
                final TextView escola = (TextView) findViewById(R.id.escola_sitiopintos);
                final TextView ceia = (TextView) findViewById(R.id.ceia_sitiopintos);
                // Detaching first keeps at most one listener per toggle sequence on this node.
                if (outrosCultosListener != null) {
                    reference.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each child key maps to one TextView; renaming a key in the database
                        // without changing it here leaves that view showing null text.
                        String tex = (String) dataSnapshot.child("circulooracao").getValue();
                        circulo.setText(tex);
                        tex= (String) dataSnapshot.child("cultojovem").getValue();
                        jovem.setText(tex);
                        tex= (String) dataSnapshot.child("cultomocidade").getValue();
                        mocidade.setText(tex);
                        tex= (String) dataSnapshot.child("proati").getValue();
                        proati.setText(tex);
                        tex= (String) dataSnapshot.child("escola").getValue();
                        escola.setText(tex);
                        tex= (String) dataSnapshot.child("ceia").getValue();
                        ceia.setText(tex);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            };

        });

        //Mais informações
        maisInfo.setOnExpandedListener(new ExpandableCardView.OnExpandedListener() {
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                final DatabaseReference reference = SitioPintosActivity.this.reference.child("sitiopintos").child("maisinfo");
                // This maisInfo is the TextView inside the card, not the card variable of the same
                // name in onCreate.
                final TextView maisInfo = (TextView) findViewById(R.id.text_info_sitiopintos);
                if (maisInfoListener != null) {
                    reference.removeEventListener(maisInfoListener);
                }
                maisInfoListener = reference.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Only the single "info" child of "maisinfo" is read; other children under
                        // that node are ignored.
                        String tex = (String) dataSnapshot.child("info").getValue();
                        maisInfo.setText(tex);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            };

        });

        // The layout must contain a framework StreetViewPanoramaFragment with this id, because it
        // is fetched through getFragmentManager rather than the support manager.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        // The panorama arrives later through onStreetViewPanoramaReady on this activity, so
        // nothing here may use it yet.
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);


    }

    /**
     * Rebuilds the exact three paths used when attaching; if a path changes in onCreate but not
     * here, that listener stays attached after the activity is gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null field means that card was never toggled, so there is nothing to detach.
        if (diasDeCultoListener != null) {
            reference.child("sitiopintos").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("sitiopintos").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("sitiopintos").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // Latitude and longitude in degrees; the negative values place the point south of the
        // equator and west of Greenwich.
        LatLng location = new LatLng(-8.0127127, -34.9593552);

        // The position is applied once, when the panorama becomes ready.
        panorama.setPosition(location);

    }
}
