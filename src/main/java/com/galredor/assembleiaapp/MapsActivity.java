/*
 * Shows a Google map of church locations and opens a detail screen for whichever church marker is
 * tapped. onCreate asks for the two location permissions, requests the map asynchronously and
 * wires the notice and menu buttons. The map callback, onMapReady, adds the markers and a click
 * listener only when a network is active. Marker clicks are routed by matching each marker's title
 * against the same literal strings used when the markers were added, so a title must be changed in
 * both places. A denied permission leads to a dialog whose button closes this screen.
 */
package com.galredor.assembleiaapp;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.galredor.assembleiaapp.Activitys.AreinhaActivity;
import com.galredor.assembleiaapp.Activitys.BairroEstados3Activity;
import com.galredor.assembleiaapp.Activitys.BairroEstadosActivity;
import com.galredor.assembleiaapp.Activitys.BarreirosActivity;
import com.galredor.assembleiaapp.Activitys.CaxIntegracaoActivity;
import com.galredor.assembleiaapp.Activitys.CaxVarzeaActivity;
import com.galredor.assembleiaapp.Activitys.CorregoActivity;
import com.galredor.assembleiaapp.Activitys.EngPoetaActivity;
import com.galredor.assembleiaapp.Activitys.NovaMoradaActivity;
import com.galredor.assembleiaapp.Activitys.NovoCaxangaActivity;
import com.galredor.assembleiaapp.Activitys.Pe05Activity;
import com.galredor.assembleiaapp.Activitys.SitioBrazActivity;
import com.galredor.assembleiaapp.Activitys.SitioPintosActivity;
import com.galredor.assembleiaapp.Banco.BancoIgrejas;
import com.galredor.assembleiaapp.Helper.Permissao;
import com.galredor.assembleiaapp.Menus.AvisoActivity;
import com.galredor.assembleiaapp.Menus.MenuActivity;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import es.dmoral.toasty.Toasty;

/**
 * Acts as its own OnMapReadyCallback, so the map handed to getMapAsync comes back through
 * onMapReady on this instance.
 */
public class MapsActivity extends FragmentActivity implements OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs, so nothing in onCreate may touch the map.
     */
    private GoogleMap mMap;
    private DatabaseReference reference = FirebaseDatabase.getInstance().getReference();
    /**
     * Passed with request code 1 to the permission helper; the user's answers come back through
     * onRequestPermissionsResult below.
     */
    private String[] permissoesnecessarias = new String[]{
            android.Manifest.permission.ACCESS_FINE_LOCATION,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_maps);


        //Validar Permissões:
        Permissao.validarPermissoes(permissoesnecessarias,this,1);

        // Obtenha o SupportMapFragment e seja notificado quando o mapa estiver pronto para ser usando.
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.map);
        // Map loading is asynchronous, so markers cannot be added here; findFragmentById returns
        // null if the layout has no R.id.map fragment, and this call would then throw.
        mapFragment.getMapAsync(this);

        //Inicio click
        Button btn_aviso = (Button)findViewById(R.id.btn_aviso_mapa);
        btn_aviso.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No transition override is applied here, so the notice screen opens with the
                // default animation, unlike the menu button below.
                startActivity(new Intent(MapsActivity.this, AvisoActivity.class));
            }
        });

        Button btn_menu = (Button)findViewById(R.id.btn_menu_mapa);
        btn_menu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MapsActivity.this, MenuActivity.class));
                // The same slide animation is given for both the entering and the exiting screen.
                overridePendingTransition(R.anim.slide_in_left, R.anim.slide_in_left);
            }
        });

        //Recuperar igrejas
        BancoIgrejas.getCadIgrejas();


    }



    /**
     * Manipulador chamado quando o mapa está pronto para ser usado.
     * Adiciona os marcadores das igrejas e move a câmera, se houver conexão.
     */
    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // Offline, the map keeps its default camera, gets no markers and no click listener, and
        // only the error toast is shown; a later reconnection does not add them, since this
        // callback is not called again.
        if (isOnline()) {
            // Centraliza o mapa na região das igrejas

            LatLng circlePersepctive = new LatLng(-8.0246683, -34.9580087);
            // Jumps the camera without animation to the fixed centre at zoom level 13 before any
            // marker exists, so the first frame already shows the church area.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(circlePersepctive, 13));
            //Caxangá Nova Morada
            LatLng local_nova_morada = new LatLng(-8.025864, -34.952072);
            // addMarker returns the new Marker, whose icon is then replaced; the title set here is
            // the key the click listener compares against.
            mMap.addMarker(new MarkerOptions().position(local_nova_morada).title("Caxangá Nova Morada")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Caxangá Integração (POLO)
            LatLng local_polo_integracao = new LatLng(-8.032172, -34.953902);
            // Only this marker uses the ic_igreja_polo icon; every other church uses ic_igreja42.
            mMap.addMarker(new MarkerOptions().position(local_polo_integracao).title("Caxangá Integração (POLO)")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja_polo));

            //Novo Caxangá
             LatLng local_novo_caxanga = new LatLng(-8.027335, -34.9577959);
            mMap.addMarker(new MarkerOptions().position(local_novo_caxanga).title("Novo Caxangá")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Caxangá Barreiros
            LatLng local_barreiros = new LatLng(-8.026571, -34.9622179);
            mMap.addMarker(new MarkerOptions().position(local_barreiros).title("Caxangá Barreiros")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Sítio dos Pintos
            LatLng local_sitio_pintos = new LatLng(-8.0127127, -34.9593552);
            mMap.addMarker(new MarkerOptions().position(local_sitio_pintos).title("Sítio dos Pintos")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Sítio São Braz
             LatLng local_sitio_braz = new LatLng(-8.0201466, -34.9567761);
            mMap.addMarker(new MarkerOptions().position(local_sitio_braz).title("Sítio São Braz")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Corrégo da Fortuna
             LatLng corrego_fortuna = new LatLng(-8.0133736, -34.9518132);
            mMap.addMarker(new MarkerOptions().position(corrego_fortuna).title("Corrégo da Fortuna")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Caxangá PE-05
             LatLng caxanga_pe_05 = new LatLng(-8.0221985, -34.96374);
            mMap.addMarker(new MarkerOptions().position(caxanga_pe_05).title("Caxangá PE-05")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Areinha
            LatLng areinha = new LatLng(-8.0223909, -34.9708657);
            mMap.addMarker(new MarkerOptions().position(areinha).title("Areinha")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Bairro dos Estados 3
             LatLng estados_3 = new LatLng(-8.0283432, -34.97754);
            mMap.addMarker(new MarkerOptions().position(estados_3).title("Bairro dos Estados 3")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Bairro dos Estados
            LatLng estados = new LatLng(-8.0245091, -34.9780381);
            mMap.addMarker(new MarkerOptions().position(estados).title("Bairro dos Estados")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Engenho Poeta
            LatLng eng_poeta = new LatLng(-8.02914, -34.9518703);
            mMap.addMarker(new MarkerOptions().position(eng_poeta).title("Engenho Poeta")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));

            //Caxangá Várzea
             LatLng caxanga_varzea = new LatLng(-8.033139, -34.956576);
            mMap.addMarker(new MarkerOptions().position(caxanga_varzea).title("Caxangá Várzea")).setIcon(BitmapDescriptorFactory.fromResource(R.mipmap.ic_igreja42));


            //Valores igrejas: descoberta da Igreja clicada
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    // Titles are compared with exact equals, so "Bairro dos Estados" and "Bairro
                    // dos Estados 3" cannot be confused whatever their order in this chain. A
                    // title with no matching branch opens nothing.
                    if (marker.getTitle().equals("Caxangá Nova Morada")) {
                        startActivity(new Intent(MapsActivity.this, NovaMoradaActivity.class));
                        // Fade in and fade out are applied to every church detail screen, so all
                        // branches look the same when they open.
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Caxangá Integração (POLO)")) {
                        startActivity(new Intent(MapsActivity.this, CaxIntegracaoActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Novo Caxangá")) {
                        startActivity(new Intent(MapsActivity.this, NovoCaxangaActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Caxangá Barreiros")) {
                        startActivity(new Intent(MapsActivity.this, BarreirosActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Sítio dos Pintos")) {
                        startActivity(new Intent(MapsActivity.this, SitioPintosActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Sítio São Braz")) {
                        startActivity(new Intent(MapsActivity.this, SitioBrazActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Caxangá PE-05")) {
                        startActivity(new Intent(MapsActivity.this, Pe05Activity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Areinha")) {
                        startActivity(new Intent(MapsActivity.this, AreinhaActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Corrégo da Fortuna")) {
                        startActivity(new Intent(MapsActivity.this, CorregoActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Bairro dos Estados 3")) {
                        startActivity(new Intent(MapsActivity.this, BairroEstados3Activity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    } else if (marker.getTitle().equals("Bairro dos Estados")) {
                        startActivity(new Intent(MapsActivity.this, BairroEstadosActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }else if (marker.getTitle().equals("Caxangá Várzea")) {
                        startActivity(new Intent(MapsActivity.this, CaxVarzeaActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }else if (marker.getTitle().equals("Engenho Poeta")) {
                        startActivity(new Intent(MapsActivity.this, EngPoetaActivity.class));
                        overridePendingTransition(R.anim.fadein, R.anim.fadeout);
                    }
                    // Returning false keeps the map's default marker behaviour, so the camera also
                    // centres on the marker and its info window appears while the detail screen
                    // opens.
                    return false;
                }
            });


        }else{
            // Uses the Toasty library for a short black-tinted toast with a wifi icon; this is the
            // only feedback when there is no connection.
            Toasty.custom(MapsActivity.this, "Erro ao Carregar Igrejas",getResources().getDrawable(R.drawable.ic_signal_wifi), Color.BLACK, Toast.LENGTH_SHORT, true, true).show();
        }


    }


    //Verificar conexao internet
    public boolean isOnline() {
        // Returns false when there is no active network at all (getActiveNetworkInfo is null), and
        // true even while a network is still connecting, so a marker load can start before the
        // connection is usable.
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        return cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnectedOrConnecting();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The requestCode is not compared, so results of any permission request made by this
        // activity are handled the same way.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Each denied entry opens its own dialog: if both location permissions are denied, two
        // dialogs stack. An empty result array, as from an interrupted request, shows none.
        for (int resultado : grantResults) {
            if (resultado == PackageManager.PERMISSION_DENIED) {
                alertaValidacaoPermissao();
            }
        }
    }

    /**
     * Explains that all permissions are required; the dialog's only button ends this activity
     * rather than asking again.
     */
    public void alertaValidacaoPermissao() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Permissões Negadas!");
        builder.setMessage("Para ultilizar o app é necessário aceitar todas as permissões");
        builder.setPositiveButton("Confirmar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // finish() closes the map screen, so after a denial the user returns to whatever
                // was below it in the back stack.
                finish();
            }
        });
        AlertDialog dialog = builder.create();
        // No cancel listener is set, so dismissing the dialog by other means (for example back or
        // touching outside, if allowed) leaves the screen open without the permissions.
        dialog.show();

    }
}
