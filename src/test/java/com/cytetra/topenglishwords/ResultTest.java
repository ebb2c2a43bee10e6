/*
 * Checks the Result screen shown after an exercise. It reads the score from
 * Exercice.nb_correct_ansser and records, in the infos table, the exercise time, the exercise
 * count, this week's top score and the week number. A rating prompt needs a network, and the
 * buttons leading back to the exercise or home reset the score to 0.
 */
package com.cytetra.topenglishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Locale;

public class ResultTest extends AppTest {

    // A host with no network: the rating prompt's check answers offline.
    public static class OfflineResult extends Result {
        @Override
        public boolean isConnected() {
            return false;
        }
    }

    String info(String key) {
        // Reads one value from the key/value table infos, or null when the key has no row.
        return value("select val from infos where keyy='" + key + "'");
    }

    @Test
    public void resultShowsTheScoreRecordsTheExerciseAndLeadsOn() {
        Exercice.nb_correct_ansser = 14;
        Result result = launch(OfflineResult.class);
        assertEquals("14/20", text(result, R.id.txt_nb_correct));
        assertNull(ShadowDialog.getLatestDialog());
        // last_exercice is stored as yyyy-MM-dd HH:mm:ss in plain digits.
        assertTrue(info("last_exercice").matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d"));
        assertEquals("1", info("nb_exercice"));
        assertEquals("14", info("top_score"));
        // SQLite's %W gives a zero-padded week of the year, while last_num_week may be stored
        // without padding, so it is padded before comparing: week 5 stored as "5" compares as
        // "05".
        assertEquals(value("select strftime('%W','now')"), String.format("%02d", Integer.parseInt(info("last_num_week"))));

        result.review2(null);
        // review2 marks rev_val as ok and opens AppConfig.link.
        assertEquals("ok", info("rev_val"));
        Intent review = shadowOf(result).getNextStartedActivity();
        assertEquals(AppConfig.link, review.getDataString());
        result.share2(null);
        assertEquals(Intent.ACTION_SEND, next(result));
        result.try_again(null);
        assertEquals(0, Exercice.nb_correct_ansser);
        assertEquals(Exercice.class.getName(), next(result));
        Exercice.nb_correct_ansser = 3;
        result.home(null);
        assertEquals(0, Exercice.nb_correct_ansser);
        assertEquals(Statistics.class.getName(), next(result));
    }

    @Test
    public void weeklyTopScoreStartsAgainEachWeekAndOnlyRises() {
        exec("update infos set val='18' where keyy='top_score'");
        // With last_num_week set to the week seven days back, the stored 18 belongs to last week,
        // so the first score, 9, replaces it though lower. Then 12 replaces 9, but 11 does not
        // replace 12, and nb_exercice counts all three launches.
        exec("update infos set val=strftime('%W','now','-7 days') where keyy='last_num_week'");
        Exercice.nb_correct_ansser = 9;
        launch(OfflineResult.class);
        assertEquals("9", info("top_score"));
        Exercice.nb_correct_ansser = 12;
        launch(OfflineResult.class);
        assertEquals("12", info("top_score"));
        Exercice.nb_correct_ansser = 11;
        launch(OfflineResult.class);
        assertEquals("12", info("top_score"));
        assertEquals("3", info("nb_exercice"));
    }

    @Test
    public void ratingPromptShowsOnlineAndLaterPostponesIt() {
        ConnectivityManager network = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the prompt is not shown; restoring the saved network info makes
        // the next launch show it.
        shadowOf(network).setActiveNetworkInfo(null);
        launch(Result.class);
        assertNull(ShadowDialog.getLatestDialog());
        shadowOf(network).setActiveNetworkInfo(online);
        launch(Result.class);
        AlertDialog prompt = dialog();
        assertEquals("Rate us 5 stars", title(prompt));
        // The negative button stores "later" in rev_val, and with that value the next launch shows
        // no prompt.
        press(prompt, DialogInterface.BUTTON_NEGATIVE);
        assertEquals("later", info("rev_val"));
        // Clearing the remembered dialog makes the final null check see only what the third launch
        // shows.
        ShadowDialog.reset();
        launch(Result.class);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void datesAreStoredInDigitsTheDatabaseReadsWhateverTheDeviceLocale() {
        Locale device = Locale.getDefault();
        // Under an Arabic default locale, a date formatted for the device could use digits SQLite
        // cannot read. julianday returns null for text it cannot read as a date, so a non-null
        // result shows last_exercice was stored in a readable form.
        Locale.setDefault(new Locale("ar"));
        try {
            launch(OfflineResult.class);
        } finally {
            Locale.setDefault(device);
        }
        assertNotNull(value("select julianday(val) from infos where keyy='last_exercice'"));
    }
}
