/*
 * Shows one movie's details screen and lets the user add it to or remove it from a watchlist.
 * declaration reads the movie id from the launching intent and binds the views, and then five
 * request methods build URLs from a base plus that id and send them on one Volley queue. Each
 * response fills text views or appends to a list that an adapter shows. A database LiveData query
 * reports whether the movie is saved, which sets the two watchlist buttons and the watchlisted
 * field. Taps insert or delete the row, rewrite a SharedPreferences file and refresh the watchlist
 * widgets.
 */
package developer.pro.hussain7ali.capstonestage2;

import android.annotation.SuppressLint;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ShareCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.squareup.picasso.Picasso;

import developer.pro.hussain7ali.capstonestage2.Adapter.CastAdapter;
import developer.pro.hussain7ali.capstonestage2.Adapter.MainMovieListAdapter;
import developer.pro.hussain7ali.capstonestage2.Adapter.ReviewAdapter;
import developer.pro.hussain7ali.capstonestage2.Adapter.TrailersAdapter;
import developer.pro.hussain7ali.capstonestage2.Database.AppDatabase;
import developer.pro.hussain7ali.capstonestage2.Model.CastModel;
import developer.pro.hussain7ali.capstonestage2.Model.MainMovieListModel;
import developer.pro.hussain7ali.capstonestage2.Model.ReviewModel;
import developer.pro.hussain7ali.capstonestage2.Model.TrailersModel;
import developer.pro.hussain7ali.capstonestage2.Model.WatchlistModel;
import developer.pro.hussain7ali.capstonestage2.Widget.WatchlistWidgetProvider;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as its own click listener for the back, share and two watchlist views, and onClick tells
 * them apart by view id.
 */
public class MovieDetailsActivity extends AppCompatActivity implements View.OnClickListener {

    // Cast Row
    TextView detailsReviewLabel;
    /**
     * The cast, trailer and recommendation lists scroll horizontally, and the review list scrolls
     * vertically; each request method sets its own layout manager.
     */
    RecyclerView detailsCastRecyclerView, detailsReviewRecyclerView, recommendationRecyclerView;
    RecyclerView detailsTrailerRecyclerView;

    //url
    String Movie_url;
    /**
     * Set by CastRequest to Movie_url plus "/credits" once Movie_url already holds the movie id.
     */
    String Movie_cast_url;
    /**
     * Only used to build the shared text, where movie_id is appended to it.
     */
    String Movie_page_url = "https://www.themoviedb.org/movie/";

    //Data
    private String title;
    /**
     * These values are filled only by the details response. Until it arrives they stay null, and
     * onClick passes them as they are to the watchlist row and the share text.
     */
    private String poster_path;
    private String vote_average;
    private String release_date;
    private String runtime;
    /**
     * Holds the last "0" or "1" seen from the database, and null before the first. onClick uses it
     * to decide whether a tap removes or adds the movie.
     */
    private String watchlisted;

    CastAdapter mCastAdapter;

    ReviewAdapter mReviewAdapter;
    /**
     * The same list object is passed to the adapter's constructor, and the response listener later
     * appends to it.
     */
    ArrayList<ReviewModel> mReview_list = new ArrayList<>();

    /**
     * Filled by getCastMovie and handed to CastAdapter in CastRequest.
     */
    ArrayList<CastModel> mCast_list = new ArrayList<>();

    TrailersAdapter mTrailersAdapter;
    /**
     * Filled by getTrailerMovie and shown through mTrailersAdapter.
     */
    ArrayList<TrailersModel> mTrailers_list = new ArrayList<>();
    /**
     * Static and not final. onCreate switches it to "ar-SA" for a right-to-left layout, and it
     * then keeps that value for any later instance in the same process.
     */
    private static String language = "en-US";
    /**
     * Query parameter name that carries the language value. The details and trailer URLs leave it
     * out.
     */
    private static final String lan = "language";
    /**
     * Path suffixes appended to Movie_url after it holds the id, so with an id of 550 the credits
     * URL is the base, then "550", then "/credits".
     */
    private static final String vid = "/videos";
    private static final String credits = "/credits";
    private static final String reviews = "/reviews";
    private static final String recommendations = "/recommendations";

    MainMovieListAdapter recommendationListAdapter;
    ArrayList<MainMovieListModel> recommendationListModels = new ArrayList<>();

    // Declaration a tag for the debugging
    public static final String TAG = "movieDetailsDebug";
    /**
     * Created lazily by the first getter that checks for null, and stopped in onDestroy.
     */
    RequestQueue requestQueue;

    /**
     * Name of the query parameter that carries API_key on every request.
     */
    private final static String PARAM_QUERY = "api_key";

    // Details Row
    ImageView detailsMovieImg, detailsBackImg, detailsShareImg;
    TextView detailsMovieNameTitle,
            detailsVoteAverageTxt, detailsPlotSynopsisTxt,
            detailsReleaseDateTxt, detailsRuntimeTxt, detailsReviewNoteLabel;
    /**
     * After isWatchlisted runs, exactly one of these is visible: the save layout when the movie is
     * in the watchlist, and the not-save layout otherwise.
     */
    LinearLayout detailsSaveLinear, detailsNOTSaveLinear;

    // API key
    private String API_key;
    /**
     * Kept as a string. It is parsed to an int for the LiveData query and passed as a string to
     * deleteByMovieId and WatchlistModel.
     */
    private String movie_id;

    //DB
    AppDatabase appDatabase;
    /**
     * Emits "0" or "1" from the watchlist DAO for this movie id. The observer in onCreate turns
     * each emission into button visibility and the watchlisted field.
     */
    LiveData<String> watchlistModelLiveData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_movie_details);
        Objects.requireNonNull(getSupportActionBar()).hide();

        // The database handle is needed before the observer is registered and before any click
        // reaches onClick.
        appDatabase = AppDatabase.getInstance(getApplicationContext());

        // declaration must run first, because it binds detailsBackImg and sets Movie_url, API_key
        // and movie_id, all of which the code below uses.
        declaration();
        // The check runs after declaration and before the request methods, so the back arrow
        // exists to flip and every URL that carries a language picks up "ar-SA".
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
            detailsBackImg.setImageResource(R.drawable.ic_arrow_forward);
            language="ar-SA";
        }

        Intent intent = getIntent();
        // Without the extra, no request is sent and no observer is registered, so watchlisted
        // stays null. A tap on save then does nothing, and a tap on not-save shows the "in the
        // list" toast.
        if (intent.hasExtra(getString(R.string.movieID))) {
            // Order matters here. DetailsRequest completes Movie_url first and creates the request
            // queue that the later requests reuse.
            DetailsRequest(intent);
            CastRequest();
            ReviewRequest();
            TrailerRequest();
            MovieRecommendationRequest();

            movie_id = intent.getStringExtra(getString(R.string.movieID));


            // Integer.parseInt throws NumberFormatException if the id extra is not a whole number.
            watchlistModelLiveData = appDatabase.watchlistDao().Watchlisted(Integer.parseInt(movie_id));
            // The observer is tied to this activity's lifecycle, so it receives values only while
            // the screen is started and is removed when it is destroyed.
            watchlistModelLiveData.observe(this, new Observer<String>() {
                @Override
                public void onChanged(@Nullable String watchlist) {
                    // An empty emission is ignored, leaving both buttons and watchlisted as they
                    // were. Only exactly "0" or "1" updates watchlisted, but any other non-empty
                    // value still updates the buttons.
                    if (!watchlist.isEmpty()) {
                        isWatchlisted(watchlist);
                        Log.e(TAG, "retrieve database update from Livedata the string");

                        if (watchlist.equals("0")) {
                            watchlisted = "0";
                        } else if (watchlist.equals("1")) {
                            watchlisted = "1";
                        }
                    }
                }

            });
        }

        // Both watchlist layouts get the listener even without a movie id; onClick's checks on
        // watchlisted decide what a tap does.
        detailsNOTSaveLinear.setOnClickListener(this);
        detailsSaveLinear.setOnClickListener(this);
    }

    /**
     * Any value other than exactly "1", for example "0", shows the not-save layout.
     */
    private void isWatchlisted(@Nullable String watchlist) {
        if (watchlist.equals("1")) {
            detailsSaveLinear.setVisibility(View.VISIBLE);
            detailsNOTSaveLinear.setVisibility(View.GONE);
        } else {
            detailsSaveLinear.setVisibility(View.GONE);
            detailsNOTSaveLinear.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Binds all views, reads the id, the API key and the base URL, and attaches the back and share
     * listeners. Every request method depends on it having run.
     */
    private void declaration() {
        Objects.requireNonNull(getSupportActionBar()).hide();
        //getting movie id passed in the intent
        movie_id = getIntent().getStringExtra(getString(R.string.movieID));
        // API_key value is the api key stored in the string resources
        API_key = getString(R.string.API_key);
        // The movie API's base, which DetailsRequest completes with the movie id
        Movie_url = getString(R.string.movie_details_url);

        // details Row
        detailsMovieNameTitle = findViewById(R.id.details_movie_name_title);
        detailsVoteAverageTxt = findViewById(R.id.details_vote_average_txt);
        detailsPlotSynopsisTxt = findViewById(R.id.details_plot_synopsis_txt);
        detailsReleaseDateTxt = findViewById(R.id.details_release_date_txt);
        detailsRuntimeTxt = findViewById(R.id.details_runtime_txt);
        detailsReviewLabel = findViewById(R.id.details_review_label);

        detailsBackImg = findViewById(R.id.details_back_img);
        detailsShareImg = findViewById(R.id.details_share_img);

        detailsMovieImg = findViewById(R.id.details_movie_img);


        detailsSaveLinear = findViewById(R.id.details_save_linear);
        detailsNOTSaveLinear = findViewById(R.id.details_not_save_linear);

        // Cast Row
        detailsCastRecyclerView = findViewById(R.id.details_cost_RecyclerView);
        detailsReviewRecyclerView = findViewById(R.id.details_review_RecyclerView);
        detailsTrailerRecyclerView = findViewById(R.id.details_trailer_RecyclerView);
        recommendationRecyclerView = findViewById(R.id.details_recommendations_RecyclerView);

        // Only the cast list gets its layout manager here; the trailer, review and recommendation
        // lists get theirs inside their request methods.
        detailsCastRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        detailsBackImg.setOnClickListener(this);
        detailsShareImg.setOnClickListener(this);
    }

    /**
     * Builds a URL such as Movie_url + "/reviews?api_key=…&language=en-US" and sends it before the
     * adapter exists. That order works because Volley delivers responses on the main thread after
     * onCreate returns, by which time mReviewAdapter is set.
     */
    private void ReviewRequest() {
        detailsReviewRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        Uri BUILD_URI = Uri.parse(Movie_url + reviews).buildUpon()
                .appendQueryParameter(PARAM_QUERY, API_key)
                .appendQueryParameter(lan, language).build();


        // getReviewMovie creates no queue, so it relies on getCastMovie having created
        // requestQueue earlier in onCreate.
        getReviewMovie(BUILD_URI);

        mReviewAdapter = new ReviewAdapter(mReview_list, this);
        detailsReviewRecyclerView.setAdapter(mReviewAdapter);
    }

    /**
     * Adds the language parameter to the credits URL. Like the other list requests, the response
     * fills mCast_list after the adapter below has been attached.
     */
    private void CastRequest() {
        Movie_cast_url = Movie_url + credits;

        Uri BUILD_URI = Uri.parse(Movie_cast_url).buildUpon()
                .appendQueryParameter(PARAM_QUERY, API_key)
                .appendQueryParameter(lan, language).build();


        getCastMovie(BUILD_URI);

        mCastAdapter = new CastAdapter(mCast_list, this);
        detailsCastRecyclerView.setAdapter(mCastAdapter);

    }

    /**
     * Changes Movie_url itself from the bare base to the base followed by the id. It must run once
     * and before the other requests, because a second call would append the id again and the later
     * URLs build on the changed value.
     */
    private void DetailsRequest(Intent intent) {
        movie_id = intent.getStringExtra(getString(R.string.movieID));
        Movie_url = Movie_url + movie_id;
        // The details request carries only the API key, with no language parameter.
        Uri BUILD_URI = Uri.parse(Movie_url).buildUpon()
                .appendQueryParameter(PARAM_QUERY, API_key)
                .build();

        getDetailsMovie(BUILD_URI);
    }

    /**
     * The videos URL carries only the API key, with no language parameter.
     */
    private void TrailerRequest() {
        detailsTrailerRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        Uri BUILD_URI = Uri.parse(Movie_url + vid).buildUpon().appendQueryParameter(PARAM_QUERY, API_key).build();


        getTrailerMovie(BUILD_URI);

        mTrailersAdapter = new TrailersAdapter(mTrailers_list, this);
        detailsTrailerRecyclerView.setAdapter(mTrailersAdapter);
    }


    public void getDetailsMovie(Uri uri) {
        // The first getter that runs creates the screen's one Volley queue, except getReviewMovie,
        // and the others reuse it. onDestroy stops it.
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest
                (Request.Method.GET, uri.toString(), (String) null,
                        new Response.Listener<JSONObject>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onResponse(JSONObject Response) {
                                try {
                                    // Each getString throws JSONException when the key is missing,
                                    // so the fields after a missing key keep their earlier values
                                    // and the views below are not set.
                                    title = Response.getString("title");
                                    poster_path = Response.getString("poster_path");
                                    String overview = Response.getString("overview");
                                    release_date = Response.getString("release_date");
                                    vote_average = Response.getString("vote_average");
                                    runtime = Response.getString("runtime");


                                    // The poster URL is the ImagePath resource followed directly
                                    // by poster_path.
                                    String IMG_PATH = getString(R.string.ImagePath);
                                    String image_url = IMG_PATH + poster_path;

                                    // Picasso shows the movie drawable while loading and also when
                                    // the load fails.
                                    Picasso.get().load(image_url).placeholder(R.drawable.movie).
                                            error(R.drawable.movie).
                                            into(detailsMovieImg);



                                    detailsMovieNameTitle.setText(title);
                                    // A vote_average of 7.5 is shown as "7.5/10".
                                    detailsVoteAverageTxt.setText(vote_average + "/10");
                                    detailsReleaseDateTxt.setText(release_date);
                                    detailsPlotSynopsisTxt.setText(overview);
                                    // Runtime is split into hours and minutes. For example, 135
                                    // goes through the loop twice, leaving 15, and shows "2 hr 15
                                    // min"; 60 shows "1 hr 0 min"; 45 skips the loop and shows "45
                                    // min". A runtime that is not a whole number throws
                                    // NumberFormatException here.
                                    int runtimeInt = Integer.parseInt(runtime);
                                    // Checking for an hour is exist in the runtime of the movie by a condition
                                    if (runtimeInt >= 60) {
                                        // Splitting the runtime into hours and minutes when it is at least 60 minutes
                                        int hoursrun = 0;
                                        // while the runtime value is at least 60 then increment one hour by one until the while loop overdue the condition
                                        while (runtimeInt >= 60) {
                                            // hoursrun will increase by 1 hour every 60 mins
                                            hoursrun++;
                                            // take away 60 mins each time so runtimeInt keeps the remaining minutes
                                            runtimeInt -= 60;
                                        }
                                        // hours and remaining minutes are shown in the runtime text
                                        detailsRuntimeTxt.setText(hoursrun + " hr " + runtimeInt + " min");
                                    } else {
                                        //if the runtime value is less than 60mins
                                        detailsRuntimeTxt.setText(runtimeInt + " min");
                                    }
                                } catch (JSONException | NumberFormatException e) {
                                    // Both exceptions end up here. Text views set before the
                                    // failure keep their new values, and the runtime text is left
                                    // unset.
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    // Network and HTTP errors are ignored, so the views keep their layout
                    // defaults.
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue.add(jsonObjRequest);
    }
    
    public void getCastMovie(Uri uri) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest
                (Request.Method.GET, uri.toString(), (String) null,
                        new Response.Listener<JSONObject>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onResponse(JSONObject Response) {
                                try {
                                    //getting the credit of movies
                                    JSONArray castArray = Response.getJSONArray("cast");
                                    // Each cast entry is appended, and setAdapter is called again
                                    // after each append so the list is rebound with the new item.
                                    // An empty array leaves the list empty.
                                    for (int i = 0; i < castArray.length(); i++) {
                                        JSONObject castArrayJSONObject = castArray.getJSONObject(i);
                                        // get().toString() turns numbers into text, and a JSON
                                        // null profile_path becomes the string "null". A missing
                                        // key throws, which ends the loop but keeps the entries
                                        // already added.
                                        String cast_id = castArrayJSONObject.get("cast_id").toString();
                                        String name = castArrayJSONObject.get("name").toString();
                                        String profile_path = castArrayJSONObject.get("profile_path").toString();
                                        // CastModel takes the name first, then cast_id, then
                                        // profile_path.
                                        mCast_list.add(new CastModel(name, cast_id, profile_path));
                                        detailsCastRecyclerView.setAdapter(mCastAdapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue.add(jsonObjRequest);
    }


    public void getReviewMovie(Uri uri) {
        // No queue is created here. The request goes onto the queue that an earlier getter
        // created, so getCastMovie or another getter must have run first, or requestQueue is
        // still null.
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest
                (Request.Method.GET, uri.toString(), (String) null,
                        new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject Response) {
                                try {
                                    JSONArray reviewArray = Response.getJSONArray("results");
                                     // Appends a space and the review count to the label's
                                     // existing text, so three reviews add " 3". An empty array
                                     // adds " 0".
                                     detailsReviewLabel.append(" " +  reviewArray.length());
                                    for (int i = 0; i < reviewArray.length(); i++) {
                                        JSONObject reviewArrayJSONObject = reviewArray.getJSONObject(i);
                                        String ReviewAuthorName = reviewArrayJSONObject.getString("author");
                                        String id = reviewArrayJSONObject.getString("id");
                                        String ReviewContent = reviewArrayJSONObject.getString("content");
                                        // The author line shown in the list is "A review by "
                                        // followed by the author field.
                                        String AuthorReview = "A review by " + ReviewAuthorName;

                                        // ReviewModel takes the id first, then the content, then
                                        // the author line.
                                        mReview_list.add(new ReviewModel(id, ReviewContent, AuthorReview));
                                        detailsReviewRecyclerView.setAdapter(mReviewAdapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        // If no earlier getter has created requestQueue, it is still null when this add runs.
        requestQueue.add(jsonObjRequest);
    }


    public void getTrailerMovie(Uri uri) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest
                (Request.Method.GET, uri.toString(), (String) null,
                        new Response.Listener<JSONObject>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onResponse(JSONObject Response) {
                                try {
                                    //getting the list of trailers
                                    JSONArray trailersArray = Response.getJSONArray("results");

                                    // Each video entry becomes one trailer item, and the adapter
                                    // is set again after each append.
                                    for (int i = 0; i < trailersArray.length(); i++) {
                                        JSONObject TrailersArrayJSONObject = trailersArray.getJSONObject(i);
                                        String key = TrailersArrayJSONObject.get("key").toString();
                                        String name = TrailersArrayJSONObject.get("name").toString();
                                        String site = TrailersArrayJSONObject.get("site").toString();

                                        // TrailersModel takes the name first, then the key, then
                                        // the site.
                                        mTrailers_list.add(new TrailersModel(name, key, site));
                                        detailsTrailerRecyclerView.setAdapter(mTrailersAdapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue.add(jsonObjRequest);
    }

    /*movie Recommendation*/
    private void MovieRecommendationRequest() {
        // Recommendations use a horizontal list and the same adapter class as the main movie list,
        // filled from Movie_url + "/recommendations" with the language parameter.
        recommendationRecyclerView.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));

        Uri BUILD_URI = Uri.parse(Movie_url + recommendations).buildUpon()
                .appendQueryParameter(PARAM_QUERY, API_key)
                .appendQueryParameter(lan, language).build();


        getRecommendationMovie(BUILD_URI);

        recommendationListAdapter = new MainMovieListAdapter(recommendationListModels, this);
        recommendationRecyclerView.setAdapter(recommendationListAdapter);
    }

    public void getRecommendationMovie(Uri uri) {
        if (requestQueue == null) requestQueue = Volley.newRequestQueue(this);
        JsonObjectRequest jsonObjRequest = new JsonObjectRequest
                (Request.Method.GET, uri.toString(), (String) null,
                        new Response.Listener<JSONObject>() {
                            @SuppressLint("SetTextI18n")
                            @Override
                            public void onResponse(JSONObject Response) {
                                try {
                                    //getting the list of a movies
                                    JSONArray RecommendationArray = Response.getJSONArray("results");
                                    // Each result becomes one list item. getString throws on a
                                    // missing key, which stops the loop but keeps the items
                                    // already appended.
                                    for (int i = 0; i < RecommendationArray.length(); i++) {
                                        JSONObject RecommendationJSONObject = RecommendationArray.getJSONObject(i);
                                        String poster_pathRecommendation = RecommendationJSONObject.getString("poster_path");
                                        String idRecommendation = RecommendationJSONObject.getString("id");
                                        String titleRecommendation = RecommendationJSONObject.getString("title");
                                        String vote_averageRecommendation = RecommendationJSONObject.getString("vote_average");

                                        // MainMovieListModel takes the id first, then the title,
                                        // then the poster path, then the vote average.
                                        recommendationListModels.add(new MainMovieListModel(idRecommendation, titleRecommendation,
                                                poster_pathRecommendation, vote_averageRecommendation));
                                        recommendationRecyclerView.setAdapter(recommendationListAdapter);
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                });
        requestQueue.add(jsonObjRequest);
    }

    @Override
    public void onClick(View v) {
        // Dispatches on the id of the tapped view; each of the four ids has its own branch.
        switch (v.getId()) {
            case R.id.details_save_linear:
                // The buttons flip at once, but watchlisted changes only when the LiveData
                // observer sees the database row removed by deleteByMovieId.
                if ("1".equals(watchlisted)) {
                    detailsSaveLinear.setVisibility(View.GONE);
                    detailsNOTSaveLinear.setVisibility(View.VISIBLE);
                    appDatabase.watchlistDao().deleteByMovieId(movie_id);
                    Toast.makeText(this, getString(R.string.unwatchlist_movie), Toast.LENGTH_SHORT).show();

                    // clear() empties the whole preferences file, so after apply no watchlist
                    // title is stored.
                    SharedPreferences sharedPref = getSharedPreferences(getText(R.string.watchlist_shared).toString(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    editor.clear();
                    editor.remove("movieWatchlistName");
                    editor.apply();

                    // refresh the watchlist widgets
                    ComponentName name = new ComponentName(this, WatchlistWidgetProvider.class);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(name);
                    WatchlistWidgetProvider watchlistWidgetProvider = new WatchlistWidgetProvider();
                    watchlistWidgetProvider.onUpdate(this, appWidgetManager, appWidgetIds);
                }
                break;
            case R.id.details_not_save_linear:
                // Saving needs watchlisted to be exactly "0", that is, the database has already
                // reported that the movie is not in the watchlist.
                if ("0".equals(watchlisted)) {
                    detailsSaveLinear.setVisibility(View.VISIBLE);
                    detailsNOTSaveLinear.setVisibility(View.GONE);

                    SharedPreferences sharedPref = getSharedPreferences(getText(R.string.watchlist_shared).toString(), Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = sharedPref.edit();
                    // Clearing before putting leaves only the newest title in the file, so saving
                    // movie A and then movie B keeps only B's title.
                    editor.clear();
                    editor.putString(getText(R.string.watchlist_movie_name_shared).toString(), title);
                    editor.apply();

                    // refresh the watchlist widgets
                    ComponentName name = new ComponentName(this, WatchlistWidgetProvider.class);
                    AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(this);
                    int[] appWidgetIds = appWidgetManager.getAppWidgetIds(name);
                    WatchlistWidgetProvider watchlistWidgetProvider = new WatchlistWidgetProvider();
                    watchlistWidgetProvider.onUpdate(this, appWidgetManager, appWidgetIds);

                    // The row is built from the fields the details response filled, with movie_id
                    // as the key that deleteByMovieId later matches.
                    WatchlistModel watchlistModel =
                            new WatchlistModel(
                                    title,
                                    movie_id,
                                    poster_path,
                                    vote_average,
                                    release_date,
                                    runtime
                            );

                    // After the insert, the LiveData observer receives "1" and sets watchlisted,
                    // which makes a later tap on save take the remove branch.
                    appDatabase.watchlistDao().insertTask(watchlistModel);
                    Toast.makeText(this, getString(R.string.watchlist_movie), Toast.LENGTH_SHORT).show();
                } else {
                    // Reached whenever watchlisted is not "0", for example "1" when the movie is
                    // already in the database, or null before the database has answered.
                    Toast.makeText(this, getString(R.string.watchlist_in_the_list), Toast.LENGTH_SHORT).show();
                }
                break;
            // Shows a toast and then opens a chooser with the share text. title may still be null
            // if the details response has not arrived.
            case R.id.details_share_img:
                Toast.makeText(this, getText(R.string.ShareClicked), Toast.LENGTH_SHORT).show();
                // The shared text links to the public movie page built from Movie_page_url and
                // the movie id.
                Intent intent = ShareCompat.IntentBuilder.from(this)
                        .setType("text/plain")
                        .setText("Check out " + title + " on the movie DB" + "\n\n"
                                + Movie_page_url + movie_id + "\n\n" +
                                "This movie shared by using the movie app")
                        .getIntent();
                // The chooser is given an empty title string.
                startActivity(Intent.createChooser(intent, ""));
                break;
            // Closes the screen, which leads to onDestroy stopping the request queue.
            case R.id.details_back_img:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Stops the request queue's threads with the screen. Without a movie id none was made.
        if (requestQueue != null) requestQueue.stop();
        super.onDestroy();
    }
}
