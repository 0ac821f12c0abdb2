package developer.pro.hussain7ali.capstonestage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.squareup.picasso.PicassoProvider;

import developer.pro.hussain7ali.capstonestage2.Database.AppDatabase;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import movieapi.MovieApiServer;

import org.robolectric.Robolectric;

/** What the host does before the app's first screen, and a bounded wait for the app's threads. */
final class TestSupport {

    private TestSupport() {
    }

    /**
     * Starts the movie API stand-in at the port the app's movie_url names, sets up Picasso's
     * provider, and gives this test a fresh watchlist database.
     */
    static void startApp() throws Exception {
        int port = Uri.parse(RuntimeEnvironment.getApplication().getString(R.string.movie_url)).getPort();
        if (port > 0) MovieApiServer.start(port);
        Robolectric.setupContentProvider(PicassoProvider.class);
        Field instance = AppDatabase.class.getDeclaredField("sInstance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** Runs the main looper in small steps until the condition holds, for at most ten seconds. */
    static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The texts of the visible text views under this view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView) texts.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
        }
        return texts;
    }

    /** Asserts that this screen's last start opened the details of this movie. */
    static void assertOpenedDetails(Activity from, String movieId) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MovieDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(movieId, next.getStringExtra(from.getString(R.string.movieID)));
    }
}
