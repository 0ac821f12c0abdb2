/*
 * Robolectric tests of MovieDetailsActivity against the local MovieApiServer. Each test starts the
 * app through TestSupport.startApp. It then builds the activity from an intent that carries a
 * movie id and polls with TestSupport.waitFor until the screen's requests have been answered.
 * Finally it checks the texts, list rows, started intents and served request URIs. The expected
 * titles, counts and orders come from the server's movies.json data and its recommendation
 * sorting.
 */
package developer.pro.hussain7ali.capstonestage2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import developer.pro.hussain7ali.capstonestage2.Adapter.imagesAdapter;
import developer.pro.hussain7ali.capstonestage2.Model.CastModel;

import java.util.ArrayList;
import java.util.Arrays;

import movieapi.MovieApiServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DetailsTest {

    @Before
    public void start() throws Exception {
        // Runs before every test, so the server is listening and the database singleton is reset
        // before any screen is built.
        TestSupport.startApp();
    }

    /** Opens the details of this movie and waits until its details and lists have arrived. */
    static MovieDetailsActivity open(String movieId, int trailers, int recommendations) {
        // setup() drives create, start and resume, which is when the activity sends its requests.
        MovieDetailsActivity details = Robolectric.buildActivity(MovieDetailsActivity.class, intent(movieId)).setup().get();
        // The trailer and recommendation counts must equal exactly what the movie's data yields,
        // for example 2 and 2 for "101". Otherwise waitFor fails with "timed out" after ten
        // seconds.
        TestSupport.waitFor(() -> text(details, R.id.details_runtime_txt).length() > 0
                && list(details, R.id.details_trailer_RecyclerView).getChildCount() == trailers
                && list(details, R.id.details_recommendations_RecyclerView).getChildCount() == recommendations);
        return details;
    }

    static Intent intent(String movieId) {
        // The extra is keyed by the movieID string resource, the same key
        // TestSupport.assertOpenedDetails reads from intents the app starts.
        return new Intent(RuntimeEnvironment.getApplication(), MovieDetailsActivity.class)
                .putExtra(RuntimeEnvironment.getApplication().getString(R.string.movieID), movieId);
    }

    static String text(MovieDetailsActivity details, int id) {
        return ((TextView) details.findViewById(id)).getText().toString();
    }

    static RecyclerView list(MovieDetailsActivity details, int id) {
        return details.findViewById(id);
    }

    @Test
    public void detailsShowTheMovieAndEveryList() {
        MovieDetailsActivity details = open("101", 2, 2);

        assertEquals("Harbor Lights", text(details, R.id.details_movie_name_title));
        assertEquals("7.5/10", text(details, R.id.details_vote_average_txt));
        assertEquals("2018-03-09", text(details, R.id.details_release_date_txt));
        assertEquals("2 hr 15 min", text(details, R.id.details_runtime_txt));
        assertTrue(text(details, R.id.details_plot_synopsis_txt).startsWith("A lighthouse keeper"));
        // The poster is fetched at the w500 size, so the recorded request list proves the poster
        // load reached the server.
        assertTrue(MovieApiServer.requests.contains("/t/p/w500/harbor.png"));

        // The cast list's items must flatten to exactly these two name texts, in this order.
        assertEquals(Arrays.asList("Mara Quill", "Tobias Renn"),
                TestSupport.texts(list(details, R.id.details_cost_RecyclerView)));
        assertEquals("Reviews 3", text(details, R.id.details_review_label));
        // Only the first two texts are checked: the review author line and its content, taken from
        // the flattened review list.
        assertEquals(Arrays.asList("A review by filmfan", "Slow, quiet and worth it."),
                TestSupport.texts(list(details, R.id.details_review_RecyclerView)).subList(0, 2));
        assertEquals(Arrays.asList("Official Trailer", "Teaser"),
                TestSupport.texts(list(details, R.id.details_trailer_RecyclerView)));
        // Quiet Signals shares two genres with this movie, Iron Orchard one.
        assertEquals(Arrays.asList("Quiet Signals", "Iron Orchard"),
                TestSupport.texts(list(details, R.id.details_recommendations_RecyclerView)));
    }

    @Test
    public void trailerTapsOpenOnlyYouTubeWatchLinks() {
        MovieDetailsActivity details = open("101", 2, 2);
        RecyclerView trailers = list(details, R.id.details_trailer_RecyclerView);

        // A tap on the first trailer must start an ACTION_VIEW intent whose URL is a YouTube watch
        // link ending in that video's key.
        trailers.getChildAt(0).performClick();
        Intent watch = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals("http://www.youtube.com/watch?v=hl-trailer-1", watch.getDataString());

        trailers.getChildAt(1).performClick();
        // getNextStartedActivity returns null when nothing was started since the last call, so
        // this asserts that the second trailer's tap starts no activity.
        assertNull(shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void lateRecommendationsShowAndATapOpensThatMovie() {
        MovieDetailsActivity details = open("101", 2, 2);
        RecyclerView recommendations = list(details, R.id.details_recommendations_RecyclerView);

        // Recommendations that arrive once the screen and its images have settled show too.
        long settled = System.currentTimeMillis() + 500;
        // waitFor serves as a 500 ms pause that keeps running the main looper, so pending images
        // and callbacks settle first.
        TestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        details.getRecommendationMovie(Uri.parse(details.getString(R.string.movie_details_url) + "101/recommendations"));
        // Four children means the two rows from open plus the two this second fetch delivers.
        TestSupport.waitFor(() -> recommendations.getChildCount() == 4);

        recommendations.getChildAt(0).performClick();

        // The first of the four rows must open movie "105".
        TestSupport.assertOpenedDetails(details, "105");
    }

    @Test
    public void shareOpensAChooserWithTheLinkAndBackFinishes() {
        MovieDetailsActivity details = open("101", 2, 2);

        details.findViewById(R.id.details_share_img).performClick();
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the share intent in EXTRA_INTENT, and the shared text sits inside that
        // wrapped intent.
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        // Passing text as the failure message shows the actual share text if the check fails.
        assertTrue(text, text.contains("Harbor Lights") && text.contains("https://www.themoviedb.org/movie/101"));

        details.findViewById(R.id.details_back_img).performClick();
        assertTrue(details.isFinishing());
    }

    @Test
    public void runtimeUnderAnHourShowsMinutesOnlyAndAnUnknownOneNothing() {
        // 59 minutes is under an hour, so no hour part appears.
        assertEquals("59 min", text(open("102", 1, 1), R.id.details_runtime_txt));

        // The API answers a null runtime for a movie whose length it doesn't know.
        MovieDetailsActivity unknown = Robolectric.buildActivity(MovieDetailsActivity.class, intent("108")).setup().get();
        // The runtime text stays empty for this movie, so the wait keys on the title instead.
        TestSupport.waitFor(() -> text(unknown, R.id.details_movie_name_title).equals("Lantern Hollow"));
        assertEquals("", text(unknown, R.id.details_runtime_txt));
    }

    @Test
    public void closingTheDetailsStopsItsRequestThreads() {
        // Volley threads already running, for example those left by earlier tests, form the
        // baseline.
        long running = volleyThreads();
        ActivityController<MovieDetailsActivity> screen = Robolectric.buildActivity(MovieDetailsActivity.class, intent("101")).setup();
        TestSupport.waitFor(() -> text(screen.get(), R.id.details_runtime_txt).length() > 0);

        // Taking the screen through its whole teardown lets onDestroy stop the request queue.
        screen.pause().stop().destroy();
        // The test passes only if the Volley thread count falls back to the baseline within
        // waitFor's ten seconds.
        TestSupport.waitFor(() -> volleyThreads() <= running);
    }

    static long volleyThreads() {
        // Volley's dispatcher threads are Thread subclasses in the com.android.volley package, so
        // the class name prefix finds them.
        return Thread.getAllStackTraces().keySet().stream()
                .filter(thread -> thread.getClass().getName().startsWith("com.android.volley.")).count();
    }

    @Test
    @Config(qualifiers = "ar")
    public void rightToLeftAsksInArabicAndPointsBackRight() {
        MovieDetailsActivity details = open("103", 1, 1);

        // The exact URI shows that the credits request carries the ar-SA language parameter.
        assertTrue(MovieApiServer.requests.contains("/3/movie/103/credits?api_key=YOUR_API_KEY&language=ar-SA"));
        ImageView back = details.findViewById(R.id.details_back_img);
        // getCreatedFromResId shows the back image was set from the forward-arrow drawable.
        assertEquals(R.drawable.ic_arrow_forward, shadowOf(back.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void imagesAdapterShowsEachCastPhoto() {
        // MainActivity serves only as a host context. The adapter is tested on its own, in a bare
        // RecyclerView.
        MainActivity host = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView photos = new RecyclerView(host);
        photos.setLayoutManager(new LinearLayoutManager(host));
        ArrayList<CastModel> cast = new ArrayList<>(Arrays.asList(new CastModel("/ada.png"), new CastModel("/kai.png")));
        photos.setAdapter(new imagesAdapter(cast, host));
        host.setContentView(photos);

        // The second photo's request is the signal that both items were bound.
        TestSupport.waitFor(() -> MovieApiServer.requests.contains("/t/p/w185/kai.png"));
        assertEquals(2, photos.getChildCount());
        // Each item's root view carries the cast_actor_image id.
        assertEquals(R.id.cast_actor_image, photos.getChildAt(1).getId());
        assertTrue(MovieApiServer.requests.contains("/t/p/w185/ada.png"));
    }
}
