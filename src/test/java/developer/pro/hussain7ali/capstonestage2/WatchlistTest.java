/*
 * Robolectric tests of the watchlist across MovieDetailsActivity, WatchlistActivity and the
 * home-screen widget. Rows are added and removed through the details screen's two save controls,
 * or inserted directly through AppDatabase. The tests check toasts, which of the two controls is
 * visible, the watchlist rows, the widget text and the shared preferences that hold the last added
 * title. Every test first calls TestSupport.startApp, which resets the database singleton.
 */
package developer.pro.hussain7ali.capstonestage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import developer.pro.hussain7ali.capstonestage2.Database.AppDatabase;
import developer.pro.hussain7ali.capstonestage2.Model.WatchlistModel;
import developer.pro.hussain7ali.capstonestage2.Widget.WatchlistWidgetProvider;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WatchlistTest {

    private Application app;
    private ShadowAppWidgetManager widgets;

    @Before
    public void start() throws Exception {
        TestSupport.startApp();
        app = RuntimeEnvironment.getApplication();
        // The shadow widget manager lets the test create widgets and read their inflated views
        // without a launcher.
        widgets = shadowOf(AppWidgetManager.getInstance(app));
    }

    /** Places a watchlist widget on the home screen and returns its text view. */
    private TextView placeWidget() {
        // Creating a widget runs the provider's update for the new id. Its text therefore reflects
        // the preferences at that moment.
        int id = widgets.createWidget(WatchlistWidgetProvider.class, R.layout.watchlist_widget_provider);
        return widgets.getViewFor(id).findViewById(R.id.widget_TextView);
    }

    private MovieDetailsActivity openDetails(String movieId, int shown) {
        // The counts 1 and 1 are the trailer and recommendation rows that DetailsTest.open waits
        // for, so the movie's data must yield exactly one of each.
        MovieDetailsActivity details = DetailsTest.open(movieId, 1, 1);
        View control = details.findViewById(shown);
        // Waiting for the expected control to become visible means the watchlisted state has been
        // read back from the database.
        TestSupport.waitFor(() -> control.getVisibility() == View.VISIBLE);
        return details;
    }

    @Test
    public void addThenRemoveOnDetailsUpdatesWatchlistScreenAndWidget() {
        TextView widget = placeWidget();
        WatchlistActivity watchlist = Robolectric.buildActivity(WatchlistActivity.class).setup().get();
        RecyclerView rows = watchlist.findViewById(R.id.watchlist_RecyclerView);
        // Passing the not-saved control requires that movie "103" is not yet stored.
        MovieDetailsActivity details = openDetails("103", R.id.details_not_save_linear);

        details.findViewById(R.id.details_not_save_linear).performClick();
        assertEquals(app.getString(R.string.watchlist_movie), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_save_linear).getVisibility());
        assertEquals(View.GONE, details.findViewById(R.id.details_not_save_linear).getVisibility());
        // The widget text is asserted straight after the click without waiting, so the add must
        // update the widget synchronously.
        assertEquals("Zero Gravity Diner", widget.getText().toString());
        // The row appears only after the live query of all rows emits. The Watchlisted LiveData
        // turns "1" once the row is stored.
        TestSupport.waitFor(() -> rows.getChildCount() == 1 && "1".equals(details.watchlistModelLiveData.getValue()));
        // Each row's texts read in the order title, release, runtime, vote.
        assertEquals(Arrays.asList("Zero Gravity Diner", "Release: 2018-06-01", "Runtime: 98 min", "Vote: 8.1/10"),
                TestSupport.texts(rows.getChildAt(0)));

        details.findViewById(R.id.details_save_linear).performClick();
        assertEquals(app.getString(R.string.unwatchlist_movie), ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, details.findViewById(R.id.details_not_save_linear).getVisibility());
        assertEquals(app.getString(R.string.no_watchlist_yet), widget.getText().toString());
        // Removing the movie leaves the watchlist preferences empty, not merely the title cleared.
        assertTrue(app.getSharedPreferences(app.getString(R.string.watchlist_shared), Context.MODE_PRIVATE).getAll().isEmpty());
        TestSupport.waitFor(() -> rows.getChildCount() == 0);
    }

    @Test
    public void storedMovieShowsSavedAndAddingItAgainToasts() {
        // Storing the row before the screen opens makes the saved control the one that shows.
        AppDatabase.getInstance(app).watchlistDao().insertTask(new WatchlistModel("Zero Gravity Diner", "103", "/diner.png", "8.1", "2018-06-01", "98"));
        MovieDetailsActivity details = openDetails("103", R.id.details_save_linear);
        assertEquals(View.GONE, details.findViewById(R.id.details_not_save_linear).getVisibility());

        // performClick fires even on a view that is GONE. The "already in the list" toast then
        // comes from the stored state.
        details.findViewById(R.id.details_not_save_linear).performClick();

        assertEquals(app.getString(R.string.watchlist_in_the_list), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void watchlistRowTapOpensDetailsAndBackFinishes() {
        AppDatabase.getInstance(app).watchlistDao().insertTask(new WatchlistModel("Paper Boats", "107", "/boats.png", "7.2", "2016-04-15", "88"));
        WatchlistActivity watchlist = Robolectric.buildActivity(WatchlistActivity.class).setup().get();
        RecyclerView rows = watchlist.findViewById(R.id.watchlist_RecyclerView);
        TestSupport.waitFor(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).performClick();
        TestSupport.assertOpenedDetails(watchlist, "107");

        watchlist.findViewById(R.id.watchlist_back_img).performClick();
        assertTrue(watchlist.isFinishing());
    }

    @Test
    public void widgetShowsLastAddedTitleAndOpensMainActivity() {
        // A widget placed while the preferences are empty shows the no_watchlist_yet text.
        assertEquals(app.getString(R.string.no_watchlist_yet), placeWidget().getText().toString());
        // commit writes the preference synchronously, so the widget created next already reads
        // "Quiet Signals".
        app.getSharedPreferences(app.getString(R.string.watchlist_shared), Context.MODE_PRIVATE).edit()
                .putString(app.getString(R.string.watchlist_movie_name_shared), "Quiet Signals").commit();
        TextView widget = placeWidget();
        assertEquals("Quiet Signals", widget.getText().toString());

        widget.performClick();
        // A tap on the widget starts MainActivity from the application context, not from an
        // activity.
        Intent main = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }
}
