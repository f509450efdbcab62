/*
 * Robolectric tests of the notice, menu, about, suggestion and search screens, reached from the
 * map. Taps are checked through the intent they start rather than by running the next screen,
 * which the test opens itself when it needs to. The notice and search tests write to the database,
 * cleared before each test, and idle the main looper so listeners deliver before asserting.
 */
package com.galredor.assembleiaapp.Menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.SearchView;
import android.widget.TextView;

import com.galredor.assembleiaapp.MapsActivity;
import com.galredor.assembleiaapp.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();

    @Before
    public void emptyDatabase() {
        root.setValue(null);
    }

    /**
     * Generic so that callers get the concrete activity type without a cast.
     */
    private static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** Taps the button and returns the class name of the screen it started. */
    private static String tap(Activity activity, int button) {
        activity.findViewById(button).performClick();
        // Takes the oldest started intent off the queue. A tap that starts nothing gives null here
        // and fails the test.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void theNoticeShowsAndFollowsTheDatabase() {
        root.child("avisosgerais").child("aviso").setValue("Culto de Santa Ceia no domingo");
        MapsActivity map = open(MapsActivity.class);
        assertEquals(AvisoActivity.class.getName(), tap(map, R.id.btn_aviso_mapa));
        // Robolectric only records the intent, so the notice screen is opened separately.
        AvisoActivity aviso = open(AvisoActivity.class);
        TextView text = aviso.findViewById(R.id.text_informcao);
        assertEquals("Culto de Santa Ceia no domingo", text.getText().toString());

        // A change made while the notice is open must show after idling, so its listener stays
        // attached.
        root.child("avisosgerais").child("aviso").setValue("Vigília na sexta");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Vigília na sexta", text.getText().toString());

        assertEquals(MapsActivity.class.getName(), tap(aviso, R.id.btn_sair_aviso));
        // Leaving the notice also finishes it, besides starting the map.
        assertTrue(aviso.isFinishing());
    }

    @Test
    public void theMenuOpensEachOfItsScreens() {
        assertEquals(MenuActivity.class.getName(), tap(open(MapsActivity.class), R.id.btn_menu_mapa));

        assertEquals(MapsActivity.class.getName(), tap(open(MenuActivity.class), R.id.btn_sair));
        assertEquals(SobreActivity.class.getName(), tap(open(MenuActivity.class), R.id.btn_sobre));
        assertEquals(MenuActivity.class.getName(), tap(open(SobreActivity.class), R.id.btn_sair_sobre));
        assertEquals(SugestaoActivity.class.getName(), tap(open(MenuActivity.class), R.id.btn_sugestoes));

        MenuActivity menu = open(MenuActivity.class);
        // Sharing must start a plain-text ACTION_SEND whose text ends with the app's link.
        menu.findViewById(R.id.btn_compartilhar).performClick();
        Intent share = shadowOf(menu).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://app.example/android"));
    }

    @Test
    public void searchingCountsTheChurchesWhoseNameStartsWithTheText() {
        // Names are stored in capitals, and the lowercase query below still matches them.
        root.child("igrejas").child("area42").child("areinha").child("nome").setValue("AREINHA");
        root.child("igrejas").child("area42").child("arruda").child("nome").setValue("ARRUDA");
        root.child("igrejas").child("area42").child("barreiros").child("nome").setValue("BARREIROS");
        BuscarIgrejaActivity busca = open(BuscarIgrejaActivity.class);
        SearchView search = busca.findViewById(R.id.searchViewPesquisa);

        search.setQuery("ar", false);
        shadowOf(Looper.getMainLooper()).idle();
        // "ar" counts AREINHA and ARRUDA but not BARREIROS, which contains the letters but does
        // not start with them, giving 2.
        assertEquals("total: 2", ShadowLog.getLogsForTag("totaldeIgrejas").get(0).msg);

        // Logs are cleared so that the empty-query check sees only what that query logs.
        ShadowLog.clear();
        search.setQuery("", false);
        shadowOf(Looper.getMainLooper()).idle();
        // An empty query logs no total at all.
        assertTrue(ShadowLog.getLogsForTag("totaldeIgrejas").isEmpty());

        assertEquals(MenuActivity.class.getName(), tap(busca, R.id.btn_sair_busca));
    }
}
