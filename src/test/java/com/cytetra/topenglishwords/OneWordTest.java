/*
 * Checks the OneWord card. The translation stays hidden until asked for, and favourite toggling is
 * written to the database with a toast each way. Once text-to-speech is initialised, tapping the
 * word speaks it in English. Next, previous and random moves step through the words, and in
 * favourites mode they stay within the favourite rows.
 */
package com.cytetra.topenglishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Vibrator;
import android.speech.tts.TextToSpeech;
import android.view.View;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.Locale;

public class OneWordTest extends AppTest {

    /**
     * The card shows the word whose id is in the static global_id, so it is set before launch.
     */
    static OneWord card(int id) {
        ListViewAdapter.global_id = id;
        return launch(OneWord.class);
    }

    @Test
    public void cardShowsTheWordItsTranslationMovesAndKeepsFavourites() {
        OneWord card = card(39);
        assertEquals("rain", text(card, R.id.txt_word));
        assertEquals(View.GONE, card.findViewById(R.id.txt_trans).getVisibility());
        card.findViewById(R.id.btn_show).performClick();
        assertEquals(View.VISIBLE, card.findViewById(R.id.txt_trans).getVisibility());
        assertEquals("pluie", text(card, R.id.txt_trans));

        card.findViewById(R.id.btn_favory).performClick();
        assertEquals("1", value("select favory from all_data_final where id=39"));
        assertEquals("Word added to favorites", ShadowToast.getTextOfLatestToast());
        card.findViewById(R.id.btn_favory).performClick();
        assertEquals("0", value("select favory from all_data_final where id=39"));
        assertEquals("Word removed from favorites", ShadowToast.getTextOfLatestToast());

        // The test delivers SUCCESS to the card's init listener by hand; the card answers by
        // setting English as the speech language.
        shadowOf(card.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        assertEquals(Locale.ENGLISH, shadowOf(card.tts).getCurrentLanguage());
        card.findViewById(R.id.txt_word).performClick();
        assertEquals("rain", shadowOf(card.tts).getLastSpokenText());

        // Next moves from id 39, rain, to bird and vibrates; bird is the last word, so a second
        // next hides the next button and leaves bird shown.
        card.findViewById(R.id.btn_next_status).performClick();
        assertEquals("bird", text(card, R.id.txt_word));
        assertEquals("oiseau", text(card, R.id.txt_trans));
        assertTrue(shadowOf((Vibrator) card.getSystemService(Vibrator.class)).isVibrating());
        card.findViewById(R.id.btn_next_status).performClick();
        assertEquals(View.GONE, card.findViewById(R.id.btn_next_status).getVisibility());
        // At the end, the first prev shows the same word again and brings the next button back.
        card.findViewById(R.id.btn_prev_status).performClick();
        assertEquals("bird", text(card, R.id.txt_word));
        assertEquals(View.VISIBLE, card.findViewById(R.id.btn_next_status).getVisibility());
        // Nothing is logged under "TAGTAGTAG" until the random move, whose log line includes the
        // value of AppConfig.get_inter().
        assertTrue(ShadowLog.getLogsForTag("TAGTAGTAG").isEmpty());
        card.findViewById(R.id.btn_rand_status).performClick();
        // After a random move, the shown id and ListViewAdapter.global_id agree.
        assertEquals(String.valueOf(ListViewAdapter.global_id), text(card, R.id.word_id));
        assertTrue(ShadowLog.getLogsForTag("TAGTAGTAG").get(0).msg.contains(AppConfig.get_inter()));
    }

    @Test
    public void favouritesModeMovesOnlyThroughFavouritesAndStopsAtItsEnds() {
        // Favourites 3, 10 and 20 form the sequence the moves step through.
        exec("update all_data_final set favory=1 where id in (3,10,20)");
        Statistics.type_learn = "favories";
        OneWord card = card(10);
        assertEquals("Favorites", text(card, R.id.txt_view_title));
        card.next_status(null);
        assertEquals("20", text(card, R.id.word_id));
        // Past the last favourite, 20 stays shown and the next button is hidden. The first prev
        // then still shows 20, two more reach 3, and one more hides the prev button.
        card.next_status(null);
        assertEquals(View.GONE, card.btn_next_status.getVisibility());
        assertEquals("20", text(card, R.id.word_id));
        card.prev_status(null);
        assertEquals("20", text(card, R.id.word_id));
        card.prev_status(null);
        card.prev_status(null);
        assertEquals("3", text(card, R.id.word_id));
        card.prev_status(null);
        assertEquals(View.GONE, card.btn_prev_status.getVisibility());
        card.rand_status(null);
        assertTrue(text(card, R.id.word_id).matches("3|10|20"));
    }
}
