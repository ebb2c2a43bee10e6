/*
 * Shows the information layout; home opens Statistics as a new activity stacked above this one
 * rather than finishing it.
 */
package com.cytetra.topenglishwords;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class Infos extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_infos);
    }

    public void home(View v){
        Intent intent = new Intent(this,Statistics.class);
        startActivity(intent);

    }
}
