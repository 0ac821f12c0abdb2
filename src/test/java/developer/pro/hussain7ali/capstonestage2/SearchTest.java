/*
 * Robolectric tests of SearchActivity against the local MovieApiServer. Each test waits until the
 * genre spinner has been filled from the genre endpoint. It then picks spinner positions, presses
 * Search and checks the result cards, the discover query that was sent, the toast shown when
 * neither year nor genre is chosen, and the back button.
 */
package developer.pro.hussain7ali.capstonestage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;

import movieapi.MovieApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    private SearchActivity search;

    @Before
    public void openSearch() throws Exception {
        TestSupport.startApp();
        search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        Spinner genres = search.findViewById(R.id.search_by_type_spinner);
        // A count of 20 means the "Select genre" label at position 0 plus the genres fetched from
        // the server.
        TestSupport.waitFor(() -> genres.getAdapter().getCount() == 20);
    }

    /** Picks the spinners' positions, presses Search and waits for this many result cards. */
    private RecyclerView search(int year, int genre, int sort, int results) {
        ((Spinner) search.findViewById(R.id.search_by_year_spinner)).setSelection(year);
        ((Spinner) search.findViewById(R.id.search_by_type_spinner)).setSelection(genre);
        ((Spinner) search.findViewById(R.id.search_sort_by_spinner)).setSelection(sort);
        // The spinners take positions, not values, so every caller must know each list's order.
        search.findViewById(R.id.search_btn).performClick();
        RecyclerView list = search.findViewById(R.id.search_recyclerView);
        // The wait fails unless exactly this many cards appear. A card whose texts are still
        // loading could otherwise pass the checks.
        TestSupport.waitFor(() -> list.getChildCount() == results);
        return list;
    }

    @Test
    public void searchByYearListsThatYearsMoviesAndOpensOne() {
        Spinner genres = search.findViewById(R.id.search_by_type_spinner);
        assertEquals("Select genre", genres.getItemAtPosition(0));
        assertEquals("Action", genres.getItemAtPosition(1));

        RecyclerView list = search(2, 0, 0, 3);

        // The trailing empty string is a visible text view in the card that holds no text.
        assertEquals(Arrays.asList("Harbor Lights", "Vote: 7.5/10", "Release: 2018-03-09", ""),
                TestSupport.texts(list.getChildAt(0)));
        assertEquals("Iron Orchard", TestSupport.texts(list.getChildAt(1)).get(0));
        assertEquals("Zero Gravity Diner", TestSupport.texts(list.getChildAt(2)).get(0));

        list.getChildAt(0).performClick();
        TestSupport.assertOpenedDetails(search, "101");
    }

    @Test
    public void searchByGenreSortedByTitleDescending() {
        // Drama is the fetched genre at position 7; "Original title dec" is the last sort label.
        RecyclerView list = search(0, 7, 4, 2);

        assertEquals("Iron Orchard", TestSupport.texts(list.getChildAt(0)).get(0));
        assertEquals("Harbor Lights", TestSupport.texts(list.getChildAt(1)).get(0));
        // The last served request is the discover call made by this search.
        String request = MovieApiServer.requests.get(MovieApiServer.requests.size() - 1);
        // Genre position 7 must become with_genres=18, and the last sort label must become
        // sort_by=original_title.desc.
        assertTrue(request, request.contains("with_genres=18") && request.contains("sort_by=original_title.desc"));
    }

    @Test
    public void searchWithoutYearOrGenreOnlyToastsAndBackFinishes() {
        // The request count is taken before the click, so an unchanged count shows the search sent
        // nothing.
        int served = MovieApiServer.requests.size();
        ((Spinner) search.findViewById(R.id.search_sort_by_spinner)).setSelection(2);
        search.findViewById(R.id.search_btn).performClick();

        assertEquals(search.getString(R.string.select_type_year_movie_label), ShadowToast.getTextOfLatestToast());
        assertEquals(served, MovieApiServer.requests.size());

        search.findViewById(R.id.search_back_img).performClick();
        assertTrue(search.isFinishing());
    }
}
