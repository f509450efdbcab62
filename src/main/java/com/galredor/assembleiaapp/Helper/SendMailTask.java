/*
 * Sends a mail off the UI thread and reports the result on it. doInBackground builds a JavaMail
 * session whose authenticator hands back the sender's credentials, then addresses, encodes and
 * sends the message, and turns any MessagingException into false. AsyncTask then passes that
 * Boolean to onPostExecute on the main thread, which shows one of two toasts on the activity given
 * at construction.
 */
package com.galredor.assembleiaapp.Helper;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import java.util.List;
import java.util.Properties;

import javax.mail.Authenticator;
import javax.mail.Message;
import javax.mail.MessagingException;
import javax.mail.PasswordAuthentication;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeMessage;

import es.dmoral.toasty.Toasty;

/**
 * Sends one e-mail in the background, executed with (fromEmail, fromPassword, toEmailList,
 * subject, body, host): SMTP at host, port 587, logged in as the sender, STARTTLS when the server
 * offers it. A Toasty on the activity then says whether it was sent.
 */
public class SendMailTask extends AsyncTask<Object, Void, Boolean> {

    /**
     * Used only by onPostExecute. The task holds it until the send finishes.
     */
    private final Activity activity;

    public SendMailTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    protected Boolean doInBackground(Object... args) {
        // Callers must pass six arguments in this order with these types. The casts are unchecked,
        // and only MessagingException is caught below.
        final String fromEmail = (String) args[0];
        final String fromPassword = (String) args[1];
        List<?> toEmailList = (List<?>) args[2];

        Properties props = new Properties();
        props.put("mail.smtp.host", args[5]);
        props.put("mail.smtp.port", "587");
        props.put("mail.smtp.auth", "true");
        props.put("mail.smtp.starttls.enable", "true");
        // getInstance, unlike getDefaultInstance, builds a new session on each call, so each send
        // uses its own host and credentials.
        Session session = Session.getInstance(props, new Authenticator() {
            @Override
            protected PasswordAuthentication getPasswordAuthentication() {
                return new PasswordAuthentication(fromEmail, fromPassword);
            }
        });
        try {
            MimeMessage message = new MimeMessage(session);
            message.setFrom(new InternetAddress(fromEmail));
            // A malformed address throws AddressException, a MessagingException, so the task
            // returns false. An empty list leaves no recipients, and Transport.send then throws
            // SendFailedException, which also gives false.
            for (Object toEmail : toEmailList) {
                message.addRecipient(Message.RecipientType.TO, new InternetAddress((String) toEmail));
            }
            // UTF-8 keeps accented Portuguese text intact in both subject and body.
            message.setSubject((String) args[3], "UTF-8");
            message.setText((String) args[4], "UTF-8");
            // This blocks while it connects, logs in, sends and closes, which is why it runs in
            // doInBackground.
            Transport.send(message);
            return true;
        } catch (MessagingException e) {
            Log.e("SendMailTask", "E-mail não enviado", e);
            return false;
        }
    }

    @Override
    protected void onPostExecute(Boolean enviado) {
        if (enviado) {
            Toasty.success(activity, "Sugestão Enviada :)", Toasty.LENGTH_LONG, true).show();
        } else {
            Toasty.error(activity, "Falha ao Enviar Sugestão", Toasty.LENGTH_LONG, true).show();
        }
    }
}
