/*
 * Feedback form: the user picks a category, types a name and a text, and the send button formats
 * these into one message. The message goes to SendMailTask together with the mail settings held in
 * the fields. sair returns to MenuActivity and finishes this screen.
 */
package com.galredor.assembleiaapp.Menus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.galredor.assembleiaapp.Helper.SendMailTask;
import com.galredor.assembleiaapp.R;

import es.dmoral.toasty.Toasty;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SugestaoActivity extends AppCompatActivity {

    /**
     * Comma-separated recipient list, split into separate addresses on each click.
     */
    final String toEmails = "suporte@mail.example";
    final String hostEmail = "smtp.gmail.com";
    final String fromEmail = "noreply@mail.example";
    final String fromPassword = "YOUR_SMTP_PASSWORD";
    final String toSubject = "Área 42 - Sugestões";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sugestao);

        /*spinner*/
        final Spinner spinner = findViewById(R.id.spinner);
        // The spinner is filled once; each click reads its current item into the message.
        ArrayList<String> nav = new ArrayList<>(Arrays.asList("Elogio", "Sugestão", "Crítica"));

        ArrayAdapter adapter = new ArrayAdapter(SugestaoActivity.this,
                android.R.layout.simple_spinner_item, nav);
        adapter.setDropDownViewResource
                (android.R.layout.simple_spinner_dropdown_item);
        spinner.setAdapter(adapter);

        Button button = findViewById(R.id.button_enviar);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The regex also removes spaces around each comma: "a , b" gives ["a", "b"], and a
                // string with no comma gives a one-element list.
                List<String> toEmailList = Arrays.asList(toEmails
                        .split("\\s*,\\s*"));
                TextView textView = findViewById(R.id.texto_enviar);
                String emailBody = textView.getText().toString();
                TextView nome = findViewById(R.id.texto_nome);
                String nomePessoa = nome.getText().toString();
                // With category "Sugestão", name "Teste" and text "Olá", this yields "(Sugestão)
                // Nome:  Teste || Texto:  Olá", with a double space after each label.
                String mensagem = "(" + spinner.getSelectedItem().toString() + ")" + " Nome: " + " " +
                        nomePessoa + " || " + "Texto: " + " " + emailBody;

                // Only exactly empty fields are rejected; a name made only of spaces passes.
                if (nomePessoa.equals("") || emailBody.equals("")) {
                    Toasty.error(SugestaoActivity.this, "Todos os Campos São Obrigatórios ", Toasty.LENGTH_LONG, true).show();
                } else {
                    // Six positional arguments: sender, password, recipient list, subject, message
                    // body and SMTP host.
                    new SendMailTask(SugestaoActivity.this).execute(fromEmail, fromPassword, toEmailList,
                            toSubject, mensagem, hostEmail);
                }

            }
        });
    }
    /**
     * Public with a View parameter, matching an XML onClick handler; it finishes so the form does
     * not stay on the back stack.
     */
    public void sair(View view){

        startActivity(new Intent(this, MenuActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_right);
        finish();
    }
}
