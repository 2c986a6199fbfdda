/*
 * Shows activity_menu and, when btStart is tapped, starts MainActivity with an explicit intent.
 * The menu is never finished here, so it stays below MainActivity on the back stack.
 */
package com.mirolix.toadsounds;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The launcher: one Start button that opens the list of sounds.
 */
public class ActivityMenu extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_menu);
        findViewById(R.id.btStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(ActivityMenu.this, MainActivity.class));
            }
        });
    }
}
