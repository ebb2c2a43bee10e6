/*
 * Creates one AppOpenManager when the app process starts and keeps it in a field.
 */
package com.cytetra.topenglishwords;

import android.app.Application;

public class MyApplication extends Application {
    AppOpenManager appOpenManager;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs after super.onCreate(), so the manager gets an already initialized Application.
        appOpenManager = new AppOpenManager(this);
    }
}
