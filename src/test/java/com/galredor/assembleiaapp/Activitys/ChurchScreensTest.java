/*
 * Robolectric tests of the thirteen church screens against the database. Each test clears the
 * database, writes values under a church's node, opens the screen and taps its three cards. It
 * then reads TextViews whose id names are built from a key and the screen's suffix in the SCREENS
 * table. The main looper is idled after opening and after each write, so listener updates reach
 * the views before any assertion. The DIAS and OUTROS keys serve both as database child names and
 * as parts of the id names, so assertCards can check every value of a screen in one pass.
 */
package com.galredor.assembleiaapp.Activitys;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galredor.assembleiaapp.Banco.BancoIgrejas;
import com.galredor.assembleiaapp.R;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.Function;

@RunWith(RobolectricTestRunner.class)
public class ChurchScreensTest {

    /**
     * Each day is a child name under diasdecultos and also the middle of the id name, as in
     * dia_domingo_areinha.
     */
    private static final String[] DIAS = {"segunda", "terca", "quarta", "quinta", "sexta", "sabado", "domingo"};
    /** Database key of each "outros cultos" value, then the id of the TextView that shows it. */
    private static final String[][] OUTROS = {{"circulooracao", "cir_oracao"}, {"cultojovem", "cult_jovem"},
            {"cultomocidade", "cult_mocidade"}, {"proati", "proati"}, {"escola", "escola"}, {"ceia", "ceia"}};

    /** Each church screen, its database node, the suffix of its TextView ids and its place. */
    private static final Object[][] SCREENS = {
            {AreinhaActivity.class, "areinha", "_areinha", "-8.0223909, -34.9708657"},
            {BairroEstados3Activity.class, "bairroestados3", "_bairroestados3", "-8.0283432, -34.97754"},
            {BairroEstadosActivity.class, "bairroestados2", "_bairroestados", "-8.0245091, -34.9780381"},
            {BarreirosActivity.class, "caxangabarreiros", "_barreiros", "-8.026571, -34.9622179"},
            {CaxIntegracaoActivity.class, "caxangaintegracao", "_cax", "-8.032172, -34.953902"},
            {CaxVarzeaActivity.class, "caxangavarzea", "_cax_varz", "-8.033139, -34.956576"},
            {CorregoActivity.class, "corregofortuna", "_corrego", "-8.0133736, -34.9518132"},
            {EngPoetaActivity.class, "engpoeta", "_eng_poeta", "-8.02914, -34.9518703"},
            {NovaMoradaActivity.class, "novamorada42", "", "-8.0259231, -34.9520455"},
            {NovoCaxangaActivity.class, "novocaxanga", "_novo_caxanga", "-8.027335, -34.9577959"},
            {Pe05Activity.class, "pe05", "_pe05", "-8.0221985, -34.96374"},
            {SitioBrazActivity.class, "sitiobraz", "_sitiobraz", "-8.0201466, -34.9567761"},
            {SitioPintosActivity.class, "sitiopintos", "_sitiopintos", "-8.0127127, -34.9593552"}};

    /**
     * JUnit makes a new instance for each test, so this is read again for each test, while
     * emptyDatabase clears what earlier tests wrote.
     */
    private final DatabaseReference root = FirebaseDatabase.getInstance().getReference();

    @Before
    public void emptyDatabase() {
        root.setValue(null);
    }

    private static void idle() {
        // Runs everything queued on the main looper. Database changes are only checked after this
        // has run.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open(Class<? extends Activity> screen) {
        // setup() drives the activity through create, start and resume, so its listeners are
        // attached before idle delivers the current values.
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        idle();
        return activity;
    }

    private static void tapCards(Activity activity) {
        // Each click toggles its card. One call expands all three cards, a second collapses them,
        // and a third expands them again.
        activity.findViewById(R.id.dias_de_culto).performClick();
        activity.findViewById(R.id.outros_cultos).performClick();
        activity.findViewById(R.id.mais_informacoes).performClick();
        idle();
    }

    private static String text(Activity activity, String id) {
        // getIdentifier resolves a name built at runtime into an id. An unknown name gives 0, no
        // view is found, and the text read fails.
        int res = activity.getResources().getIdentifier(id, "id", activity.getPackageName());
        return ((TextView) activity.findViewById(res)).getText().toString();
    }

    private static String streetView(Activity activity) {
        // Treats the street view fragment's view as a TextView holding the place as "lat, lng",
        // matching the fourth column of SCREENS.
        return ((TextView) activity.getFragmentManager().findFragmentById(R.id.streetviewpanorama).getView())
                .getText().toString();
    }

    @Test
    public void expandingTheCardsShowsTheScheduleAndFollowsEdits() {
        DatabaseReference areinha = root.child("areinha");
        areinha.child("diasdecultos").child("domingo").setValue("18h Culto da Família");
        areinha.child("outroscultos").child("ceia").setValue("1º domingo");
        areinha.child("maisinfo").child("info").setValue("Rua da Areinha");
        Activity activity = open(AreinhaActivity.class);
        View domingo = activity.findViewById(R.id.dia_domingo_areinha);
        // Cards start collapsed, so their contents stay GONE until tapped.
        assertEquals(View.GONE, domingo.getVisibility());

        tapCards(activity);

        assertEquals(View.VISIBLE, domingo.getVisibility());
        assertEquals("18h Culto da Família", text(activity, "dia_domingo_areinha"));
        assertEquals("1º domingo", text(activity, "ceia_areinha"));
        assertEquals("Rua da Areinha", text(activity, "text_info_areinha"));
        // No value was written for segunda, so its TextView stays empty.
        assertEquals("", text(activity, "dia_segunda_areinha"));

        // Writes made while the screen is open must reach it, so its listener stays attached for
        // as long as the activity lives.
        areinha.child("diasdecultos").child("segunda").setValue("19h30 Oração");
        areinha.child("maisinfo").child("info").setValue("Rua Nova");
        idle();
        assertEquals("19h30 Oração", text(activity, "dia_segunda_areinha"));
        assertEquals("Rua Nova", text(activity, "text_info_areinha"));
        // Nothing in the database holds the place, so this value comes from the screen itself.
        assertEquals("-8.0223909, -34.9708657", streetView(activity));
    }

    @Test
    public void everyScreenReadsItsOwnNodeAndShowsItsPlace() {
        // Each screen gets values that name its node, for example "areinha segunda". A screen that
        // read another node, or showed one key in another's view, would fail. Nodes from earlier
        // iterations stay in the database.
        for (Object[] screen : SCREENS) {
            String node = (String) screen[1];
            String suffix = (String) screen[2];
            for (String dia : DIAS) {
                root.child(node).child("diasdecultos").child(dia).setValue(node + " " + dia);
            }
            for (String[] outro : OUTROS) {
                root.child(node).child("outroscultos").child(outro[0]).setValue(node + " " + outro[0]);
            }
            root.child(node).child("maisinfo").child("info").setValue(node + " info");
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) screen[0]);

            tapCards(activity);

            // The expected text for a key is the node plus the key, for example "pe05 info".
            assertCards(activity, suffix, key -> node + " " + key);
            assertEquals(node, screen[3], streetView(activity));
        }
    }

    /**
     * Three taps leave the cards expanded. After destroy, writes of "18h", "2º domingo" and "Rua
     * B" must not replace "10h", "1º domingo" and "Rua A", so the listener must be removed when
     * the screen is left.
     */
    @Test
    public void togglingACardKeepsOneListenerAndLeavingTheScreenDropsIt() {
        for (Object[] screen : SCREENS) {
            String node = (String) screen[1];
            String suffix = (String) screen[2];
            root.child(node).child("diasdecultos").child("domingo").setValue("10h");
            root.child(node).child("outroscultos").child("ceia").setValue("1º domingo");
            root.child(node).child("maisinfo").child("info").setValue("Rua A");
            @SuppressWarnings("unchecked")
            ActivityController<? extends Activity> controller =
                    Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup();
            Activity activity = controller.get();
            tapCards(activity);
            tapCards(activity);
            tapCards(activity);

            controller.pause().stop().destroy();
            root.child(node).child("diasdecultos").child("domingo").setValue("18h");
            root.child(node).child("outroscultos").child("ceia").setValue("2º domingo");
            root.child(node).child("maisinfo").child("info").setValue("Rua B");
            idle();

            // The destroyed activity's views can still be read, and they must hold the values from
            // before the lifecycle ended.
            assertEquals(node, "10h", text(activity, "dia_domingo" + suffix));
            assertEquals(node, "1º domingo", text(activity, "ceia" + suffix));
            assertEquals(node, "Rua A", text(activity, "text_info" + suffix));
        }
    }

    @Test
    public void novaMoradaAndIntegracaoGreetTheUser() {
        open(NovaMoradaActivity.class);
        assertEquals("Informaçoes Carregadas :)", ShadowToast.getTextOfLatestToast());
        // Cleared so that the next assertion sees only the toast from the second screen.
        ShadowToast.reset();
        open(CaxIntegracaoActivity.class);
        assertEquals("Informaçoes Carregadas :)", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void seededDefaultsShowOnEachSeededChurchScreen() throws Exception {
        // Each row gives a static BancoIgrejas method that seeds defaults, the screen showing that
        // node, and the screen's id suffix.
        Object[][] seeded = {
                {"getBairroEstados2Database", BairroEstadosActivity.class, "_bairroestados"},
                {"getBairroEstados3Database", BairroEstados3Activity.class, "_bairroestados3"},
                {"getSitioSaoBrazDatabase", SitioBrazActivity.class, "_sitiobraz"},
                {"getSitiodosPintosDatabase", SitioPintosActivity.class, "_sitiopintos"},
                {"getPE05Database", Pe05Activity.class, "_pe05"},
                {"getNovoCaxangaDatabase", NovoCaxangaActivity.class, "_novo_caxanga"},
                {"getCaxangaVarzeaDatabase", CaxVarzeaActivity.class, "_cax_varz"},
                {"getCaxangaBarreirosDatabase", BarreirosActivity.class, "_barreiros"},
                {"getCorregoDatabase", CorregoActivity.class, "_corrego"},
                {"getEngPoetaDatabase", EngPoetaActivity.class, "_eng_poeta"}};
        for (Object[] seed : seeded) {
            // getMethod finds only public methods, and invoke(null) needs them to be static with
            // no arguments.
            BancoIgrejas.class.getMethod((String) seed[0]).invoke(null);
            @SuppressWarnings("unchecked")
            Activity activity = open((Class<? extends Activity>) seed[1]);

            tapCards(activity);

            // The seed must write "PADRÃO" for all fourteen keys of the screen.
            assertCards(activity, (String) seed[2], key -> "PADRÃO");
        }
    }

    /** Checks the fourteen TextViews of a screen's cards against the value expected for each key. */
    private static void assertCards(Activity activity, String suffix, Function<String, String> expected) {
        // Seven days plus six other services plus the info field make the fourteen views.
        for (String dia : DIAS) {
            assertEquals(expected.apply(dia), text(activity, "dia_" + dia + suffix));
        }
        for (String[] outro : OUTROS) {
            assertEquals(expected.apply(outro[0]), text(activity, outro[1] + suffix));
        }
        assertEquals(expected.apply("info"), text(activity, "text_info" + suffix));
    }
}
