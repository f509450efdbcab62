/*
 * Robolectric tests of the map screen. They cover the location permission request and its denial
 * dialog, the church names it seeds into the database, the markers it draws, its behavior offline,
 * and the church screen each marker opens. With the GoogleMap of the stubs folder, the map
 * fragment's view is a LinearLayout. Its first child shows the camera and each later child is a
 * marker TextView, which mapView exposes for the assertions. Each test clears the database first
 * and idles the main looper after opening, so database callbacks have run.
 */
package com.galredor.assembleiaapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class MapsActivityTest {

    /**
     * Compared as lists with the requested permissions, so both the order and the count must
     * match.
     */
    private static final String[] LOCATION = {
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    @Before
    public void emptyDatabase() {
        FirebaseDatabase.getInstance().getReference().setValue(null);
    }

    private static MapsActivity openMap() {
        MapsActivity activity = Robolectric.buildActivity(MapsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static LinearLayout mapView(MapsActivity activity) {
        return (LinearLayout) activity.getSupportFragmentManager().findFragmentById(R.id.map).getView();
    }

    @Test
    public void openingAsksForLocationAndSeedsTheChurchList() {
        MapsActivity activity = openMap();

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Request code 1 is also the code the denial test passes back to
        // onRequestPermissionsResult.
        assertEquals(1, request.requestCode);
        assertEquals(Arrays.asList(LOCATION), Arrays.asList(request.requestedPermissions));

        // A one-element array lets the anonymous listener hand its result out, since a local
        // captured by it must be effectively final.
        final Object[] area42 = new Object[1];
        FirebaseDatabase.getInstance().getReference().child("igrejas").child("area42")
                .addListenerForSingleValueEvent(new ValueEventListener() {
                    @Override
                    public void onDataChange(DataSnapshot dataSnapshot) {
                        area42[0] = dataSnapshot.getValue();
                    }

                    @Override
                    public void onCancelled(DatabaseError databaseError) {
                    }
                });
        // The single-value listener only runs here, so area42[0] is null before this call.
        shadowOf(Looper.getMainLooper()).idle();
        Map<?, ?> names = (Map<?, ?>) area42[0];
        // Opening the map writes thirteen names under igrejas/area42, keyed igreja1 onward. Only
        // the first and the last are checked.
        assertEquals(13, names.size());
        assertEquals("Caxangá Nova Morada", names.get("igreja1"));
        assertEquals("Córrego da Fortuna", names.get("igreja13"));
    }

    @Test
    public void grantedPermissionsAreNotAskedAgain() {
        // Granted before opening, so the activity finds them already held. A null last request
        // then shows it asked for nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        assertEquals(null, shadowOf(openMap()).getLastRequestedPermission());
    }

    @Test
    public void eachDeniedPermissionShowsTheDialogAndConfirmarClosesTheMap() {
        MapsActivity activity = openMap();
        activity.onRequestPermissionsResult(1, LOCATION,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // With both permissions granted, no dialog is shown.
        assertEquals(0, ShadowDialog.getShownDialogs().size());

        activity.onRequestPermissionsResult(1, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Two denied permissions give two dialogs, one per denied entry. The latest one is
        // checked.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The title view belongs to the appcompat AlertDialog, so its id comes from the support
        // library's R.
        TextView title = dialog.findViewById(android.support.v7.appcompat.R.id.alertTitle);
        assertEquals("Permissões Negadas!", title.getText().toString());
        assertFalse(activity.isFinishing());

        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the click run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void onlineTheMapShowsTheThirteenChurches() {
        LinearLayout map = mapView(openMap());

        // The stub's camera line is the target text, " zoom " and the float zoom, so a zoom of 13
        // prints as 13.0.
        assertEquals("-8.0246683, -34.9580087 zoom 13.0", ((TextView) map.getChildAt(0)).getText().toString());
        // The camera line plus thirteen markers make fourteen children.
        assertEquals(14, map.getChildCount());
        for (int i = 1; i < map.getChildCount(); i++) {
            TextView marker = (TextView) map.getChildAt(i);
            // Only the POLO church uses the polo icon. Every other marker uses the standard one.
            int icon = marker.getText().toString().equals("Caxangá Integração (POLO)")
                    ? R.mipmap.ic_igreja_polo : R.mipmap.ic_igreja42;
            // Index 0 of the compound drawables is the left one. Robolectric records which
            // resource it was created from.
            assertEquals(marker.getText().toString(), icon,
                    shadowOf(marker.getCompoundDrawables()[0]).getCreatedFromResId());
        }
    }

    @Test
    public void offlineTheMapShowsNoChurchesAndSaysSo() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the device look offline to the activity.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        LinearLayout map = mapView(openMap());

        // Only the camera line remains, so no marker was added.
        assertEquals(1, map.getChildCount());
        assertEquals("Erro ao Carregar Igrejas", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void eachMarkerOpensItsOwnChurchWithAFade() {
        // Each title is removed when its marker is tapped. An unknown or repeated title gives null
        // and fails, and an empty map at the end proves all thirteen were tapped once.
        Map<String, Class<?>> screens = new LinkedHashMap<>();
        screens.put("Caxangá Nova Morada", NovaMoradaActivity.class);
        screens.put("Caxangá Integração (POLO)", CaxIntegracaoActivity.class);
        screens.put("Novo Caxangá", NovoCaxangaActivity.class);
        screens.put("Caxangá Barreiros", BarreirosActivity.class);
        screens.put("Sítio dos Pintos", SitioPintosActivity.class);
        screens.put("Sítio São Braz", SitioBrazActivity.class);
        screens.put("Corrégo da Fortuna", CorregoActivity.class);
        screens.put("Caxangá PE-05", Pe05Activity.class);
        screens.put("Areinha", AreinhaActivity.class);
        screens.put("Bairro dos Estados 3", BairroEstados3Activity.class);
        screens.put("Bairro dos Estados", BairroEstadosActivity.class);
        screens.put("Engenho Poeta", EngPoetaActivity.class);
        screens.put("Caxangá Várzea", CaxVarzeaActivity.class);
        MapsActivity activity = openMap();
        LinearLayout map = mapView(activity);

        for (int i = 1; i < map.getChildCount(); i++) {
            TextView marker = (TextView) map.getChildAt(i);
            marker.performClick();
            String title = marker.getText().toString();
            // getNextStartedActivity removes the intent it returns, so each iteration sees only
            // the intent from its own tap.
            assertEquals(title, screens.remove(title).getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
            assertEquals(R.anim.fadein, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
        }
        assertTrue(screens.isEmpty());
    }
}
