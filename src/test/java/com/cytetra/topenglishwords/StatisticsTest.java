/*
 * Checks the home screen. It shows per-level word counts, the favourite count, the time since the
 * last exercise and this week's top score. Tapping a row opens its help dialog and highlights the
 * row, Arabic lays the screen out right to left, and the buttons lead to the exercise, lists,
 * rating, sharing and info.
 */
package com.cytetra.topenglishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;

public class StatisticsTest extends AppTest {

    @Test
    public void homeShowsTheCountsOfEachLevelAndThisWeeksTopScore() {
        Statistics.my_lng = "hi"; // its value in a new process
        exec("update all_data_final set favory=1 where id in (1,2)");
        // Even with an empty hi translation, id 1 is still counted among the 2 favourites and the
        // 35 not seen.
        exec("update all_data_final set hi='' where id=1");
        // feed = id - 3 gives ids 3 to 7 feeds 0 to 4. That is 3 well memorized (feeds 2, 3 and
        // 4), 1 medium (feed 1) and 1 difficult (feed 0), and 35 = 40 - 5 not seen.
        exec("update all_data_final set feed=id-3 where id between 3 and 7");
        Statistics home = launch(Statistics.class);
        assertEquals("2 words", text(home, R.id.txt_nb_fav));
        assertEquals("3 words", text(home, R.id.txt_nb_perficet));
        assertEquals("1 word", text(home, R.id.txt_nb_medium));
        assertEquals("1 word", text(home, R.id.txt_nb_difficult));
        assertEquals("35 words", text(home, R.id.txt_nb_news));
        // A copy with no last exercise and no top score shows these placeholders.
        assertEquals("Not yet", text(home, R.id.txt_last_exercice));
        assertEquals("No data", text(home, R.id.txt_top_score));

        // A top score is shown only while last_num_week equals the current %W week; a week-old
        // value reads No data.
        exec("update infos set val=strftime('%W','now') where keyy='last_num_week'");
        exec("update infos set val='15' where keyy='top_score'");
        assertEquals("15/20", text(launch(Statistics.class), R.id.txt_top_score));
        exec("update infos set val=strftime('%W','now','-7 days') where keyy='last_num_week'");
        assertEquals("No data", text(launch(Statistics.class), R.id.txt_top_score));
    }

    @Test
    public void timeSinceTheLastExerciseReadsInMinutesHoursAndDays() {
        // 195 minutes is 3h 15m, with no day part. 3007 minutes is 2880 for two days plus 127,
        // giving 2d 2h 7m. 2887 is 2880 plus 7, so the hour part is kept as 0h.
        String[][] cases = {{"-5 minutes", "It has been 5m"}, {"-195 minutes", "It has been 3h 15m"},
                {"-3007 minutes", "It has been 2d 2h 7m"}, {"-2887 minutes", "It has been 2d 0h 7m"}};
        for (String[] c : cases) {
            // The time is written in local time, and the extra 30 seconds keep the elapsed time
            // off a minute boundary, so a few seconds of test time do not change the minutes
            // shown.
            exec("update infos set val=datetime('now','localtime','" + c[0] + "','-30 seconds') where keyy='last_exercice'");
            assertEquals(c[1], text(launch(Statistics.class), R.id.txt_last_exercice));
        }
    }

    @Test
    public void helpShowsItsDialogAndHighlightsTheRowUntilOk() {
        Statistics home = launch(Statistics.class);
        // The help row is the parent of the count text: it turns orange while its dialog is open,
        // and OK restores the default colour.
        View row = (View) home.findViewById(R.id.txt_nb_medium).getParent();
        row.performClick();
        AlertDialog dialog = dialog();
        assertEquals("Medium memorized", title(dialog));
        assertEquals(home.getColor(R.color.color_orange), ((ColorDrawable) row.getBackground()).getColor());
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals(home.getColor(R.color.txt_bg_default), ((ColorDrawable) row.getBackground()).getColor());
    }

    @Test
    public void arabicLaysTheScreenOutRightToLeft() {
        exec("update infos set val='ar' where keyy='my_lng'");
        assertEquals(View.LAYOUT_DIRECTION_RTL, launch(Statistics.class).findViewById(R.id.lnr_statistics).getLayoutDirection());
    }

    @Test
    public void homeLeadsToTheExerciseTheListsRatingSharingAndInfo() {
        Statistics home = launch(Statistics.class);
        home.start_exercice(null);
        assertEquals(Exercice.class.getName(), next(home));
        home.open_favories(null);
        assertEquals("favories", Statistics.type_learn);
        assertEquals(Liste2.class.getName(), next(home));
        home.review1(null);
        assertEquals("ok", value("select val from infos where keyy='rev_val'"));
        Intent review = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, review.getAction());
        assertEquals(AppConfig.link, review.getDataString());
        home.share1(null);
        Intent share = shadowOf(home).getNextStartedActivity();
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Top English Words\nLearn"));
        home.open_info(null);
        assertEquals(Infos.class.getName(), next(home));
        // The info screen's home button leads back to Statistics.
        Infos infos = launch(Infos.class);
        infos.home(null);
        assertEquals(Statistics.class.getName(), next(infos));
    }
}
