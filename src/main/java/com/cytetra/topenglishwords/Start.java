/*
 * Launch screen that prepares the bundled database, then routes by the stored language. If a
 * language is saved, it applies that locale and moves to Statistics, closing itself; otherwise it
 * opens Settings. checkdb must run first because check_my_lng uses the helper that checkdb
 * creates.
 */
package com.cytetra.topenglishwords;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.util.DisplayMetrics;

import androidx.appcompat.app.AppCompatActivity;

import java.io.IOException;
import java.util.Locale;

public class Start extends AppCompatActivity {

    DatabaseHelper myDbHelper;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        checkdb();
        check_my_lng();

    }
    public void setLocale(String lng) {
        Locale locale = new Locale(lng);
        Resources resources = getResources();
        DisplayMetrics metrics = resources.getDisplayMetrics();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        resources.updateConfiguration(configuration, metrics);
        // finish() removes this screen so that Back from Statistics does not return to it.
        startActivity(new Intent(this, Statistics.class));
        finish();
    }

    private void check_my_lng() {
        myDbHelper.openDataBase();
        Cursor c = myDbHelper.getMyLng();
        if (c.moveToFirst()) {
            // Appending "" turns a null column into the text "null", which the test below rejects
            // along with an empty value.
            String lng = c.getString(0) + "" ;
            if(!lng.isEmpty() && lng != null && !lng.equals("") && !lng.equals("null")){
                setLocale(lng);
            }
            else{
                // Start is not finished here, so it stays beneath Settings.
                startActivity(new Intent(this, Settings.class));
            }

        } else {
            startActivity(new Intent(this,Settings.class));
        }
        c.close();
        myDbHelper.close();
    }


    public void checkdb(){
        myDbHelper = new DatabaseHelper(this);

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // An IOException while copying or creating the database becomes an Error, which stops
            // the app.
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
    }
}
