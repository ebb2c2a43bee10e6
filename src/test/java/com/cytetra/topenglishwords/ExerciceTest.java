/*
 * Drives the Exercice screen through a round of questions. Each question offers four choices, one
 * of them the decrypted translation. A tap colours the chosen view and plays a sound, the word's
 * feed level is written back to all_data_final, and the screen moves to Result after the last
 * question. The file also checks the DatabaseHelper queries that pick questions by feed level and
 * age, by seeding feed and date_exercice and reading back the ids each query returns.
 */
package com.cytetra.topenglishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowSoundPool;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ExerciceTest extends AppTest {

    /**
     * Maps a 1-based position, as held in pos1, to its view: 1 is txt_r1 and 4 is txt_r4.
     */
    static TextView choice(Exercice ex, int position) {
        return new TextView[]{ex.txt_r1, ex.txt_r2, ex.txt_r3, ex.txt_r4}[position - 1];
    }

    static void waitForTheNextQuestion() throws InterruptedException {
        // The sleep lets wall-clock time pass and the idle then runs queued main-thread work, so
        // the next question appears only if the screen waits less than 4300 ms.
        Thread.sleep(4300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int color(TextView view) {
        return ((ColorDrawable) view.getBackground()).getColor();
    }

    @Test
    public void exerciseAsksWithFourDecryptedChoicesMarksTheAnswerAndEndsOnResult() throws Exception {
        Statistics.my_lng = "es";
        Exercice ex = launch(Exercice.class);
        assertEquals("1/20", text(ex, R.id.txt_count_qts));
        assertEquals(ex.word.en, text(ex, R.id.txt_word));
        // The shown translation must equal the row's es column decrypted with SimpleCrypto under
        // Statistics.SEED.
        assertEquals(SimpleCrypto.decrypt(Statistics.SEED, value("select es from all_data_final where id=" + ex.word.id)), ex.word.tr);
        assertEquals(ex.word.tr, choice(ex, ex.pos1).getText().toString());
        HashSet<String> choices = new HashSet<>();
        for (int position = 1; position <= 4; position++) {
            choices.add(choice(ex, position).getText().toString());
        }
        assertEquals(4, choices.size());
        for (String c : choices) {
            // SimpleCrypto's ciphertext is hex, and one 16-byte AES block is 32 hex digits, so a
            // choice matching this pattern would be a value left undecrypted.
            assertFalse(c, c.matches("[0-9a-f]{32}"));
        }

        // pos1 % 4 + 1 is the next position, wrapping 4 to 1, so it never equals pos1: pos1 = 2
        // gives 3, and pos1 = 4 gives 1.
        TextView wrong = choice(ex, ex.pos1 % 4 + 1);
        wrong.performClick();
        assertEquals(ex.getColor(R.color.txt_bg_false), color(wrong));
        ex.findViewById(R.id.img_audio_option).performClick();
        assertEquals(0, Exercice.audio_on);
        assertEquals(R.drawable.audio_of, shadowOf(ex.img_audio_option.getDrawable()).getCreatedFromResId());
        ex.findViewById(R.id.img_audio_option).performClick();
        assertEquals(1, Exercice.audio_on);
        TextView right = choice(ex, ex.pos1);
        right.performClick();
        assertEquals(ex.getColor(R.color.txt_bg_true), color(right));
        // The sound pool is a private static of SoundPlayer, read by reflection with get(null) to
        // check that both the wrong and the right sound were played.
        java.lang.reflect.Field pool = SoundPlayer.class.getDeclaredField("sounPool");
        pool.setAccessible(true);
        ShadowSoundPool sounds = shadowOf((android.media.SoundPool) pool.get(null));
        assertTrue(sounds.wasResourcePlayed(R.raw.sfalse) && sounds.wasResourcePlayed(R.raw.strue));
        // After a wrong first tap, the word's feed is 0, and the later right tap neither raises it
        // nor counts as a correct answer.
        assertEquals("0", value("select feed from all_data_final where id=" + ex.word.id));
        assertEquals(0, Exercice.nb_correct_ansser);
        ex.findViewById(R.id.txt_word).performClick();
        assertEquals(ex.word.en, shadowOf(ex.tts).getLastSpokenText());

        waitForTheNextQuestion();
        assertEquals("2/20", text(ex, R.id.txt_count_qts));
        // Jumping the counter to the configured question count makes this answer the last, so
        // Result is reached without answering all 20.
        ex.counte_qts = Statistics.nobre_qts_in_exercice;
        choice(ex, ex.pos1).performClick();
        assertEquals(1, Exercice.nb_correct_ansser);
        waitForTheNextQuestion();
        assertEquals(Result.class.getName(), next(ex));
    }

    @Test
    public void aRightFirstTapRaisesTheFeedAndANotSeenWordStartsAtOne() throws InterruptedException {
        Exercice ex = launch(Exercice.class);
        // The first launch's word has not been seen, and one right first tap sets its feed to 1.
        // With feed set to 2 in memory, the same tap writes 3, so the new level is the word's feed
        // field plus one.
        ex.check_reponce(choice(ex, ex.pos1), ex.pos1);
        assertEquals("1", value("select feed from all_data_final where id=" + ex.word.id));

        ex = launch(Exercice.class);
        ex.word.feed = 2;
        ex.check_reponce(choice(ex, ex.pos1), ex.pos1);
        assertEquals("3", value("select feed from all_data_final where id=" + ex.word.id));
        waitForTheNextQuestion();
    }

    @Test
    public void questionsArePickedByLevelWithoutRepeats() {
        // Ids 1 to 7 get feed 0, done id hours ago, so id 7 is the oldest. The expected list 7, 6,
        // 5, 4, 3, 2 means oldest first, with id 1, done one hour ago, left out.
        exec("update all_data_final set feed=0, date_exercice=datetime('now','-' || id || ' hours') where id<=7");
        exec("update all_data_final set feed=1, date_exercice=datetime('now','-3 days') where id=10");
        exec("update all_data_final set feed=1, date_exercice=datetime('now') where id=11");
        exec("update all_data_final set feed=2, date_exercice=datetime('now','-5 days') where id=12");
        exec("update all_data_final set feed=2, date_exercice=datetime('now','-1 days') where id=13");
        exec("update all_data_final set feed=3, date_exercice=datetime('now','-7 days') where id=14");
        DatabaseHelper db = new DatabaseHelper(org.robolectric.RuntimeEnvironment.getApplication());
        db.openDataBase();
        assertEquals(List.of(7, 6, 5, 4, 3, 2), ids(db.getListeIdsFeed0("fr")));
        // Only the older row of each pair is returned: id 10, done 3 days ago, but not id 11, done
        // now; and id 12, done 5 days ago, but not id 13, done 1 day ago.
        assertEquals(List.of(10), ids(db.getListeIdsFeed1("fr")));
        assertEquals(List.of(12), ids(db.getListeIdsFeed2("fr")));
        assertEquals(List.of(14), ids(db.getListeIdsFeed3Plus("fr")));
        // The rows left untouched (8, 9 and those above 14) make up the not-seen list, of which 5
        // are returned.
        List<Integer> unseen = ids(db.getListeIdsNull("fr"));
        assertEquals(5, unseen.size());
        assertTrue(unseen.stream().allMatch(id -> id > 14 || id == 8 || id == 9));
        // excluded holds ids 1 to 39, so among the 40 rows of the database the complementary
        // queries can only return id 40.
        int[] excluded = new int[39];
        for (int i = 0; i < 39; i++) {
            excluded[i] = i + 1;
        }
        assertEquals(List.of(40), ids(db.getListeIdsCompimentair1(5, excluded, "fr")));
        assertEquals(List.of(40), ids(db.getListeIdsCompimentair2(5, excluded, "fr")));
        db.close();

        Exercice ex = launch(Exercice.class);
        HashSet<Integer> picked = new HashSet<>();
        for (int id : ex.qts_ids) {
            picked.add(id);
        }
        // The 20 picked ids are distinct, and every id returned by a level query above is among
        // them.
        assertEquals(20, picked.size());
        assertTrue(picked.containsAll(List.of(2, 3, 4, 5, 6, 7, 10, 12, 14)));
    }

    static List<Integer> ids(Cursor cursor) {
        List<Integer> ids = new ArrayList<>();
        while (cursor.moveToNext()) {
            ids.add(cursor.getInt(0));
        }
        return ids;
    }
}
