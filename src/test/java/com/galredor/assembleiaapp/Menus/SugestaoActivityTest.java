/*
 * Robolectric tests of the suggestion screen that send through a real GreenMail SMTP server
 * started before each test and stopped after it. send fills the category spinner and both fields,
 * then taps the send button. For the valid cases SendMailTask mails in the background, and
 * awaitToast idles the main looper until its result toast appears. The server's mailbox then shows
 * what arrived, if anything.
 */
package com.galredor.assembleiaapp.Menus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.widget.EditText;
import android.widget.Spinner;

import com.galredor.assembleiaapp.R;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import javax.mail.internet.MimeMessage;

@RunWith(RobolectricTestRunner.class)
public class SugestaoActivityTest {

    private GreenMail greenMail;
    private SugestaoActivity activity;

    /** A real SMTP server on this machine, where src/test/hosts points smtp.gmail.com. */
    @Before
    public void startMailServer() {
        // Port 587 matches the port fixed in SendMailTask.
        greenMail = new GreenMail(new ServerSetup(587, "127.0.0.1", ServerSetup.PROTOCOL_SMTP));
        greenMail.start();
        activity = Robolectric.buildActivity(SugestaoActivity.class).setup().get();
    }

    @After
    public void stopMailServer() {
        // Stopping frees port 587 for the next test's server.
        greenMail.stop();
    }

    private void send(int category, String nome, String texto) {
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(category);
        ((EditText) activity.findViewById(R.id.texto_nome)).setText(nome);
        ((EditText) activity.findViewById(R.id.texto_enviar)).setText(texto);
        activity.findViewById(R.id.button_enviar).performClick();
    }

    /** Waits for SendMailTask's background send, then for the Toasty that it shows. */
    private static String awaitToast() {
        long deadline = SystemClock.uptimeMillis() + 20000;
        while (ShadowToast.getLatestToast() == null && SystemClock.uptimeMillis() < deadline) {
            // The background send posts its result to the main looper, and only idling runs the
            // toast it shows.
            shadowOf(Looper.getMainLooper()).idle();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void aSuggestionIsMailedWithItsCategory() throws Exception {
        // Login succeeds only when this password matches the one the app sends, unlike the
        // refused-login test.
        greenMail.setUser("noreply@mail.example", "noreply@mail.example", "YOUR_SMTP_PASSWORD");

        // Category 2 labels the body "(Crítica)", giving "(Crítica) Nome:  Maria || Texto:  Mais
        // cultos jovens", with two spaces after each colon.
        send(2, "Maria", "Mais cultos jovens");

        assertEquals("Sugestão Enviada :)", awaitToast());
        MimeMessage[] received = greenMail.getReceivedMessages();
        assertEquals(1, received.length);
        assertEquals("suporte@mail.example", received[0].getAllRecipients()[0].toString());
        assertEquals("noreply@mail.example", received[0].getFrom()[0].toString());
        assertEquals("Área 42 - Sugestões", received[0].getSubject());
        // A text/plain message's content comes back as a String, so it compares equal to the
        // expected body.
        assertEquals("(Crítica) Nome:  Maria || Texto:  Mais cultos jovens", received[0].getContent());
    }

    @Test
    public void emptyFieldsAreRefusedAndNothingIsSent() {
        // An empty name is refused by a toast before any send starts. The next call does the same
        // for empty text.
        send(0, "", "Texto sem nome");
        assertEquals("Todos os Campos São Obrigatórios ", ShadowToast.getTextOfLatestToast());
        // Reset so that the second refusal is checked on its own toast.
        ShadowToast.reset();
        send(0, "Maria", "");
        assertEquals("Todos os Campos São Obrigatórios ", ShadowToast.getTextOfLatestToast());
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    public void aRefusedLoginSaysTheSuggestionWasNotSent() {
        // A different password makes the server refuse the login. The send throws, the task
        // returns false and the failure toast is shown.
        greenMail.setUser("noreply@mail.example", "noreply@mail.example", "another password");

        send(1, "Maria", "Obrigado");

        assertEquals("Falha ao Enviar Sugestão", awaitToast());
        assertEquals(0, greenMail.getReceivedMessages().length);
    }

    @Test
    public void sairGoesBackToTheMenu() {
        activity.findViewById(R.id.btn_sair_sugestao).performClick();
        assertEquals(MenuActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // Leaving starts the menu and finishes this screen.
        assertTrue(activity.isFinishing());
    }
}
