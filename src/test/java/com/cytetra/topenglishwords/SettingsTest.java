/*
 * Checks the language screen. Picking a language asks for confirmation, saves my_lng and starts
 * Start, while picking the language already saved goes straight to Statistics. Switching shows a
 * warning instead of the plain confirmation once a row has feed 2. Accepting the warning clears
 * every row's progress and the stored exercise count and top score.
 */
package com.cytetra.topenglishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class SettingsTest extends AppTest {

    @Test
    public void choosingALanguageSavesItMarksItAndGoesOnToStatistics() {
        // An empty my_lng is the first-run state; AppTest sets it to fr before each test.
        exec("update infos set val='' where keyy='my_lng'");
        Settings settings = launch(Settings.class);
        settings.findViewById(R.id.item_es).performClick();
        AlertDialog dialog = dialog();
        assertEquals("English by Spanish", title(dialog));
        press(dialog, DialogInterface.BUTTON_POSITIVE);
        assertEquals("es", value("select val from infos where keyy='my_lng'"));
        assertEquals("Your language has been saved", ShadowToast.getTextOfLatestToast());
        assertEquals(Start.class.getName(), next(settings));

        settings = launch(Settings.class);
        assertEquals(settings.getColor(R.color.color_item_selected),
                ((ColorDrawable) settings.findViewById(R.id.item_es).getBackground()).getColor());
        // The saved language's row gets the selected colour and the check image.
        assertEquals(R.drawable.check, shadowOf(((android.widget.ImageView) settings.findViewById(R.id.check_es)).getDrawable()).getCreatedFromResId());
        // Clearing the remembered dialog makes assertNull see only what this tap opens; tapping
        // the current language opens none.
        ShadowDialog.reset();
        settings.findViewById(R.id.item_es).performClick();
        assertEquals(Statistics.class.getName(), next(settings));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchingLanguageWarnsOnlyAfterProgressAndThenClearsIt() {
        // Rows at feed 1 and counts of 7 alone still give the plain confirmation titled English by
        // German.
        exec("update all_data_final set feed=1, date_exercice='2026-01-01 10:00:00' where id<=3");
        exec("update infos set val='7' where keyy in ('top_score','nb_exercice')");
        launch(Settings.class).findViewById(R.id.item_de).performClick();
        assertEquals("English by German", title(dialog()));

        exec("update all_data_final set feed=2 where id=4");
        launch(Settings.class).findViewById(R.id.item_de).performClick();
        AlertDialog warning = dialog();
        assertEquals("Warning", title(warning));
        press(warning, DialogInterface.BUTTON_POSITIVE);
        assertEquals("de", value("select val from infos where keyy='my_lng'"));
        // After the reset, every row is back at feed -1 with an empty date_exercice, nb_exercice
        // is 0 and top_score is empty.
        assertEquals("0", value("select count(*) from all_data_final where feed is not -1 or date_exercice<>''"));
        assertEquals("0", value("select val from infos where keyy='nb_exercice'"));
        assertEquals("", value("select val from infos where keyy='top_score'"));
    }
}
