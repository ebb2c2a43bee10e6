/*
 * Checks how Start picks the first screen from the saved language: with none saved it starts
 * Settings, and once DatabaseHelper stores a language it starts Statistics.
 */
package com.cytetra.topenglishwords;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

// Launches the app as its host does: Start copies the bundled database and picks the first screen.
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Runs a new Start through setup and returns the intent it started; each call works on the
     * same database copy, so the second sees the language stored in between.
     */
    static Intent launch() {
        ActivityController<Start> start = Robolectric.buildActivity(Start.class).setup();
        return shadowOf(start.get()).getNextStartedActivity();
    }

    @Test
    public void firstRunOpensSettingsThenSavedLanguageOpensStatistics() {
        assertEquals(Settings.class.getName(), launch().getComponent().getClassName());

        DatabaseHelper db = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        db.openDataBase();
        db.info_update_my_lng("fr");
        db.close();
        assertEquals(Statistics.class.getName(), launch().getComponent().getClassName());
    }
}
