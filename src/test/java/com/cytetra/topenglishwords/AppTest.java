/*
 * Base for the Robolectric tests. Each test starts with the static fields of Statistics, AppConfig
 * and Exercice set to fixed values, a copy of the bundled database made by DatabaseHelper, and
 * that copy open read-write with my_lng saved as fr. Subclasses seed rows with exec, read them
 * with value, and use the static helpers to launch activities, see what they started and drive
 * their dialogs.
 */
package com.cytetra.topenglishwords;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

// Test helper: the bundled database as the app copies it, read and written beside the app,
// and the app's static state as a new process has it.
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    /**
     * Opens the same file the activities open through DatabaseHelper, so rows seeded here are what
     * a launched screen reads, and what the screen writes can be checked here.
     */
    SQLiteDatabase sql;

    @Before
    public void copyDatabase() throws Exception {
        Statistics.my_lng = "fr";
        Statistics.type_learn = "all";
        AppConfig.feed_selected = 0;
        Exercice.nb_correct_ansser = 0;
        Exercice.audio_on = 1;
        DatabaseHelper helper = new DatabaseHelper(RuntimeEnvironment.getApplication());
        helper.createDataBase();
        sql = SQLiteDatabase.openDatabase(helper.DB_PATH + "db_1500_word_crypte4.db", null, SQLiteDatabase.OPEN_READWRITE);
        exec("update infos set val='fr' where keyy='my_lng'");
    }

    void exec(String statement) {
        sql.execSQL(statement);
    }

    String value(String query) {
        try (Cursor c = sql.rawQuery(query, null)) {
            // Returns the first column of the first row, or null when the query returns no row.
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    static <T extends Activity> T launch(Class<T> activity) {
        return Robolectric.buildActivity(activity).setup().get();
    }

    static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Explicit intents name their target class; implicit ones such as a share have no
        // component, so their action is returned instead.
        return intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static AlertDialog dialog() {
        // Idling first runs posted work, so a dialog shown from a click or a callback exists
        // before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        return (AlertDialog) ShadowDialog.getLatestDialog();
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String title(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(androidx.appcompat.R.id.alertTitle)).getText().toString();
    }
}
