/*
 * Searches churches by name prefix as the user types. Each text change in the SearchView is
 * upper-cased and passed to pesquisarIgrejas, which clears listaIgrejas and, for non-empty text,
 * runs a one-shot ordered range query under igrejas/area42. The reply refills the list and logs
 * its size. The exit button returns to MenuActivity with a slide and finishes this screen.
 */
package com.galredor.assembleiaapp.Menus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.galredor.assembleiaapp.Banco.BancoIgrejas;
import com.galredor.assembleiaapp.R;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;
import java.util.List;

public class BuscarIgrejaActivity extends AppCompatActivity {

    /**
     * Starts at the database root and is narrowed in onCreate to igrejas/area42, the node every
     * later search queries from.
     */
    private DatabaseReference igrejasRef = FirebaseDatabase.getInstance().getReference();
    private SearchView searchViewP;
    private RecyclerView recyclerViewP;
    private List<BancoIgrejas> listaIgrejas;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buscar_igreja);

        // botão sair
        Button sair2=findViewById(R.id.btn_sair_busca);
        sair2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BuscarIgrejaActivity.this, MenuActivity.class));
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_right);
                finish();
            }
        });

        //            configurações iniciais
        searchViewP = findViewById(R.id.searchViewPesquisa);
        recyclerViewP = findViewById(R.id.recyclerViewPesquisa);

        //Configura lista
        listaIgrejas = new ArrayList<>();

        // This must happen before the query listener can fire, since pesquisarIgrejas builds its
        // query on the narrowed reference.
        igrejasRef = igrejasRef.child("igrejas")
                .child("area42");

//            configura searchView
        searchViewP.setQueryHint("Buscar Igrejas");
        searchViewP.setOnQueryTextListener(new SearchView.OnQueryTextListener() {

            @Override
            public boolean onQueryTextSubmit(String query) {
                return false;
            }

            @Override
            public boolean onQueryTextChange(String newText) {
                // Range matching on "nome" is case-sensitive, so after upper-casing only names
                // stored in upper case can match; typing "cen" searches for "CEN".
                String textoDigitado = newText.toUpperCase();
                pesquisarIgrejas(textoDigitado);

                // Returning true marks the change as handled by this listener.
                return true;
            }
        });

    }

    /**
     * Clearing before the length check means an emptied search box leaves the list empty and sends
     * no query at all.
     */
    private void pesquisarIgrejas(String texto) {

        //Limpar lista
        listaIgrejas.clear();

        //pesquisar caso tenha digitado pelo menos 1 letra
        if (texto.length() > 0) {

            igrejasRef.orderByChild("nome")
                    .startAt(texto)
                    .endAt(texto + "\uf8ff")
                    .addListenerForSingleValueEvent(
                            new ValueEventListener() {
                                @Override
                                public void onDataChange(DataSnapshot dataSnapshot) {

                                    // Only this reply's matches are counted, even when an
                                    // earlier search answers first.
                                    listaIgrejas.clear();
                                    for (DataSnapshot ds : dataSnapshot.getChildren()) {
                                        BancoIgrejas igreja = ds.getValue(BancoIgrejas.class);
                                        listaIgrejas.add(igreja);
                                    }
                                    // The count is only logged; a search with no matches logs
                                    // "total: 0".
                                    int total = listaIgrejas.size();
                                    Log.i("totaldeIgrejas", "total: " + total);
                                }

                                @Override
                                public void onCancelled(DatabaseError databaseError) {

                                }
                            }
                    );

        }

    }

}
