/*
 * Static about screen; sair3 returns to MenuActivity with a slide and finishes itself.
 */
package com.galredor.assembleiaapp.Menus;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.galredor.assembleiaapp.R;

public class SobreActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sobre);
    }
    /**
     * Public with a single View parameter, the form an XML android:onClick handler takes.
     */
    public void sair3(View view){

        startActivity(new Intent(this, MenuActivity.class));
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_in_right);
        finish();
    }
}
