/*
 * Exercises Liste2, the word list. It checks the list's title for each kind of list, the order and
 * content of the rows built by ListViewAdapter, sorting and search from the toolbar menu, and
 * opening the OneWord card of a tapped row. It also checks ListViewAdapter.filter on its own,
 * using a hand-built list of Model entries.
 */
package com.cytetra.topenglishwords;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.SearchView;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.ArrayList;
import java.util.Arrays;

public class Liste2Test extends AppTest {

    /**
     * Builds a new row view for the position through the adapter instead of reading on-screen
     * children, so rows outside the visible area can be checked too.
     */
    static String row(ListView list, int position, int id) {
        View row = list.getAdapter().getView(position, null, list);
        return ((android.widget.TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void wordListSortsSearchesAndOpensTheCardOfTheTappedWord() {
        Liste2 liste = launch(Liste2.class);
        ListView list = liste.findViewById(R.id.listView);
        assertEquals("Words list", liste.getSupportActionBar().getTitle());
        assertEquals(View.GONE, liste.findViewById(R.id.list_emplty).getVisibility());
        assertEquals(40, list.getAdapter().getCount());
        assertEquals("water", row(list, 0, R.id.mainTitle));
        // The default order is the one that sort-by-number restores below, with water first and
        // "1" in its description.
        assertEquals("1", row(list, 0, R.id.mainDesc));

        liste.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_az));
        assertEquals("apple", row(list, 0, R.id.mainTitle));
        liste.onOptionsItemSelected(new RoboMenuItem(R.id.action_sort_number));
        assertEquals("water", row(list, 0, R.id.mainTitle));

        // Idling runs pending layout and menu creation, so the list has laid-out children and the
        // toolbar menu holds the search item before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.getChildCount() > 0);
        Menu menu = ((androidx.appcompat.widget.Toolbar) liste.findViewById(androidx.appcompat.R.id.action_bar)).getMenu();
        ((SearchView) menu.findItem(R.id.action_search).getActionView()).setQuery("CA", false);
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("car", row(list, 0, R.id.mainTitle));
        // Refresh drops the search filter and brings back all 40 rows.
        menu.performIdentifierAction(R.id.action_refrech, 0);
        assertEquals(40, list.getAdapter().getCount());

        // Tapping the second row stores its word id, 2, in ListViewAdapter.global_id before
        // OneWord is started; that static is how the card knows which word to show.
        list.getAdapter().getView(1, null, list).performClick();
        assertEquals(2, ListViewAdapter.global_id);
        assertEquals(OneWord.class.getName(), next(liste));
    }

    @Test
    public void eachKindOfListHasItsTitleItsWordsAndTheirMarks() {
        Statistics.type_learn = "favories";
        Liste2 favourites = launch(Liste2.class);
        assertEquals("Favorites", favourites.getSupportActionBar().getTitle());
        // A copy with no favourite rows shows the empty-list view.
        assertEquals(View.VISIBLE, favourites.findViewById(R.id.list_emplty).getVisibility());

        // Word 9 becomes a favourite at feed 3 and word 12 goes to feed 2; both land in the
        // well-memorized list, sun first.
        exec("update all_data_final set feed=3, favory=1 where id=9");
        exec("update all_data_final set feed=2 where id=12");
        Statistics home = launch(Statistics.class);
        // Called with a null view, open_words_feed2 sets the list kind that the next launched
        // Liste2 reads.
        home.open_words_feed2(null);
        Liste2 wellMemorized = launch(Liste2.class);
        ListView list = wellMemorized.findViewById(R.id.listView);
        assertEquals("Well memorized", wellMemorized.getSupportActionBar().getTitle());
        assertEquals(Arrays.asList("sun", "car"), Arrays.asList(row(list, 0, R.id.mainTitle), row(list, 1, R.id.mainTitle)));
        View sun = list.getAdapter().getView(0, null, list);
        assertEquals(View.VISIBLE, sun.findViewById(R.id.ico_favory).getVisibility());
        // The favourite row shows its icon and, at feed 3, the feed2 image, while the second row
        // keeps the icon invisible.
        assertEquals(R.drawable.feed2, shadowOf(((android.widget.ImageView) sun.findViewById(R.id.fedd)).getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, list.getAdapter().getView(1, null, list).findViewById(R.id.ico_favory).getVisibility());

        home.open_words_feednull(null);
        Liste2 notSeen = launch(Liste2.class);
        assertEquals("Not seen yet", notSeen.getSupportActionBar().getTitle());
        // 38 is the 40 rows minus the two given a feed above.
        assertEquals(38, ((ListView) notSeen.findViewById(R.id.listView)).getAdapter().getCount());
    }

    @Test
    public void filterMatchesPartOfTheWordInAnyCaseAndEmptyRestoresAll() {
        ArrayList<Model> models = new ArrayList<>();
        for (String word : new String[]{"Table", "cat", "water"}) {
            models.add(new Model(word, "1", 0, 0, -1));
        }
        ListViewAdapter adapter = new ListViewAdapter(org.robolectric.RuntimeEnvironment.getApplication(), models);
        // Lower-cased, "aT" is found in cat and water but not in Table, which leaves 2; an
        // unmatched query leaves 0, and an empty query restores all 3.
        adapter.filter("aT");
        assertEquals(2, adapter.getCount());
        adapter.filter("xyz");
        assertEquals(0, adapter.getCount());
        adapter.filter("");
        assertEquals(3, adapter.getCount());
    }
}
