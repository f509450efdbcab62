/*
 * Shows a schedule and info screen for the novamorada42 node of the Firebase Realtime Database,
 * with a success toast on creation, three expandable cards and a Street View panorama at a fixed
 * point. Each card loads its text only once it toggles, through a value listener that keeps
 * updating the views after that. A toggle replaces the card's previous listener rather than adding
 * a second one. The three listener fields carry that state to onDestroy, which detaches them. The
 * panorama is requested asynchronously and positioned in onStreetViewPanoramaReady.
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

public class NovaMoradaActivity extends AppCompatActivity implements OnStreetViewPanoramaReadyCallback {


    /**
     * Root reference; the handlers and onDestroy must derive the same child paths from it so each
     * remove call finds its listener.
     */
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();

    /** Each card's listener: a toggle replaces it, and onDestroy removes it. */
    private ValueEventListener diasDeCultoListener;
    private ValueEventListener outrosCultosListener;
    private ValueEventListener maisInfoListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nova_morada);



        // Same card ids as the other location layouts; the inner text view ids here have no
        // location suffix.
        final ExpandableCardView diasDeCulto =  findViewById(R.id.dias_de_culto);
        final ExpandableCardView outrosCultos =  findViewById(R.id.outros_cultos);
        final ExpandableCardView maisInformacoes =  findViewById(R.id.mais_informacoes);

        // The last argument shows the success icon. The toast appears on every onCreate, before
        // any card is toggled and so before any database read has started.
        Toasty.success(this, "Informaçoes Carregadas :)", Toast.LENGTH_SHORT, true).show();


        // Called on both expand and collapse, and isExpanded is unused, so every toggle
        // re-subscribes this card.
        diasDeCulto.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                // The node read is novamorada42, whatever the local variable's name. A fresh
                // reference still lets removal work, since it matches by path and listener object.
                DatabaseReference corrigofortunadia = reference.child("novamorada42").child("diasdecultos");

                // Looked up anew on each toggle and final for capture by the listener; these plain
                // ids must exist in activity_nova_morada.
                final TextView dia_segunda = findViewById(R.id.dia_segunda);
                final TextView dia_terca = findViewById(R.id.dia_terca);
                final TextView dia_quarta = findViewById(R.id.dia_quarta);
                final TextView dia_quinta = findViewById(R.id.dia_quinta);
                final TextView dia_sexta = findViewById(R.id.dia_sexta);
                final TextView dia_sabado = findViewById(R.id.dia_sabado);
                final TextView dia_domingo = findViewById(R.id.dia_domingo);




                // Null only before the first toggle. Dropping the old listener first keeps exactly
                // one active per card instead of one more per toggle.
                if (diasDeCultoListener != null) {
                    corrigofortunadia.removeEventListener(diasDeCultoListener);
                }
                // The listener returned is stored for the next toggle and for onDestroy. Firebase
                // delivers the current data at once and then each later change.
                diasDeCultoListener = corrigofortunadia.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Each child must be stored as a string for this cast; a missing child
                        // becomes null and shows as empty text. Example: with segunda and sexta
                        // set, two views fill and five go blank.
                        String segunda = (String) dataSnapshot.child("segunda").getValue();
                        dia_segunda.setText(segunda);

                        String terca = (String) dataSnapshot.child("terca").getValue();
                        dia_terca.setText(terca);

                        String quarta = (String) dataSnapshot.child("quarta").getValue();
                        dia_quarta.setText(quarta);

                        String quinta = (String) dataSnapshot.child("quinta").getValue();
                        dia_quinta.setText(quinta);

                        String sexta = (String) dataSnapshot.child("sexta").getValue();
                        dia_sexta.setText(sexta);

                        String sabado = (String) dataSnapshot.child("sabado").getValue();
                        dia_sabado.setText(sabado);

                        String domingo = (String) dataSnapshot.child("domingo").getValue();
                        dia_domingo.setText(domingo);

                    }

                    // Cancelled reads are not handled, so the views keep their previous text.
                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });




            }
        });

        // Same swap-and-listen steps for the six outroscultos entries, again under novamorada42.
        outrosCultos.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){
            @Override
            public void onExpandChanged(View v, boolean isExpanded) {

                DatabaseReference corregooutroscultos = reference.child("novamorada42").child("outroscultos");
                final TextView circulo = findViewById(R.id.cir_oracao);
                final TextView jovem = findViewById(R.id.cult_jovem);
                final TextView mocidade = findViewById(R.id.cult_mocidade);
                final TextView proati = findViewById(R.id.proati);
                final TextView escola = findViewById(R.id.escola);
                final TextView ceia = findViewById(R.id.ceia);


                if (outrosCultosListener != null) {
                    corregooutroscultos.removeEventListener(outrosCultosListener);
                }
                outrosCultosListener = corregooutroscultos.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        // Values follow their keys, not the local names; for example, the
                        // cultomocidade value is set on mocidade.
                        String semana = (String) dataSnapshot.child("circulooracao").getValue();
                        circulo.setText(semana);

                        String fds = (String) dataSnapshot.child("cultojovem").getValue();
                        jovem.setText(fds);

                        String aniversariantes = (String) dataSnapshot.child("cultomocidade").getValue();
                        mocidade.setText(aniversariantes);

                        String noite_oracao = (String) dataSnapshot.child("proati").getValue();
                        proati.setText(noite_oracao);

                        String jovens = (String) dataSnapshot.child("escola").getValue();
                        escola.setText(jovens);

                        String mocidade = (String) dataSnapshot.child("ceia").getValue();
                        ceia.setText(mocidade);

                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });
            }
        });

        // Reads only the info child of maisinfo into one text view.
        maisInformacoes.setOnExpandedListener(new ExpandableCardView.OnExpandedListener(){

            @Override
            public void onExpandChanged(View v, boolean isExpanded) {
                DatabaseReference corregomaisinfo = reference.child("novamorada42").child("maisinfo");
                final TextView informacoe = findViewById(R.id.text_info);

                if (maisInfoListener != null) {
                    corregomaisinfo.removeEventListener(maisInfoListener);
                }
                maisInfoListener = corregomaisinfo.addValueEventListener(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        String info = (String) dataSnapshot.child("info").getValue();
                        informacoe.setText(info);
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {

                    }
                });


            }
        });



        // Uses the framework fragment manager, and the cast needs a StreetViewPanoramaFragment
        // with this id in the layout. The panorama is delivered later to
        // onStreetViewPanoramaReady.
        StreetViewPanoramaFragment streetViewPanoramaFragment =
                (StreetViewPanoramaFragment) getFragmentManager()
                        .findFragmentById(R.id.streetviewpanorama);
        streetViewPanoramaFragment.getStreetViewPanoramaAsync(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only cards that were toggled hold a listener. The paths must equal those in the
        // handlers, or the listener outlives this screen and keeps updating its views.
        if (diasDeCultoListener != null) {
            reference.child("novamorada42").child("diasdecultos").removeEventListener(diasDeCultoListener);
        }
        if (outrosCultosListener != null) {
            reference.child("novamorada42").child("outroscultos").removeEventListener(outrosCultosListener);
        }
        if (maisInfoListener != null) {
            reference.child("novamorada42").child("maisinfo").removeEventListener(maisInfoListener);
        }
    }

    @Override
    public void onStreetViewPanoramaReady(StreetViewPanorama panorama) {
        // Each time the panorama is ready, it opens at this fixed coordinate pair.
        panorama.setPosition(new LatLng(-8.0259231, -34.9520455));
    }
}
