/*
 * Checks that MainActivity's two buttons start SearchActivity and WatchlistActivity. It then
 * builds each of those screens through setup from the intent that opened it, and builds
 * MovieDetailsActivity from an intent carrying a movie id, so that every screen's layout inflates.
 */
package developer.pro.hussain7ali.capstonestage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void mainScreenOpensSearchAndWatchlist() throws Exception {
        TestSupport.startApp();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.main_search_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so the watchlist click below is
        // read on its own.
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(SearchActivity.class, search).setup().get().findViewById(R.id.search_btn));

        main.findViewById(R.id.main_watchlist_btn).performClick();
        Intent watchlist = shadowOf(main).getNextStartedActivity();
        assertEquals(WatchlistActivity.class.getName(), watchlist.getComponent().getClassName());
        assertNotNull(Robolectric.buildActivity(WatchlistActivity.class, watchlist).setup().get().findViewById(R.id.watchlist_RecyclerView));

        // Only the inflated layout is asserted here, not any data loaded for movie "550".
        Intent details = new Intent(main, MovieDetailsActivity.class).putExtra(main.getString(R.string.movieID), "550");
        assertNotNull(Robolectric.buildActivity(MovieDetailsActivity.class, details).setup().get().findViewById(R.id.details_cost_RecyclerView));
    }
}
