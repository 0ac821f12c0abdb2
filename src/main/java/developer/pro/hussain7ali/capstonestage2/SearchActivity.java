/*
 * Runs a movie discovery screen. Three searchable spinners (year, genre and sort order) feed a
 * query to the movie API, and the JSON results fill a RecyclerView through SearchAdapter. onCreate
 * binds the views first, then reads the key and base URLs from string resources, then fills the
 * spinners; the genre names arrive later from a second request. A button click copies the spinner
 * selections into year_txt, type_txt and sort_txt, mSearch rewrites them into query values, and
 * getInfo builds the URI and starts SearchRequest. Both requests share one Volley queue, which
 * lives as long as the activity and is stopped in onDestroy.
 */
package developer.pro.hussain7ali.capstonestage2;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.toptoche.searchablespinnerlibrary.SearchableSpinner;

import developer.pro.hussain7ali.capstonestage2.Adapter.SearchAdapter;
import developer.pro.hussain7ali.capstonestage2.Model.SearchModel;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchActivity extends AppCompatActivity implements AdapterView.OnItemSelectedListener, View.OnClickListener {

    /**
     * Tags each search request, so the next SearchRequest can cancel one that is still outstanding
     * through cancelAll.
     */
    public static final String TAG = "appDev";
    /**
     * type_txt starts empty and the other strings start null. A click fills all three with the raw
     * spinner selection, and mSearch then overwrites them in place with the values sent to the
     * API.
     */
    String API_key, movie_url, movie_type_url, year_txt, type_txt = "", sort_txt;
    Uri typeBuiltUri, searchBuiltUri;
    private static final String lan = "language";
    private static String language = "en-US";
    /**
     * Holds the name of the API key parameter, not a search term.
     */
    static final String PARAM_QUERY = "api_key";
    static final String PRIMARY_RELEASE_YEAR = "primary_release_year";
    static final String SORT_BY = "sort_by";
    static final String WITH_GENRES = "with_genres";

    ImageView searchBackImg;

    /**
     * The same list instance is wrapped by SearchAdapter, so SearchRequest clears and refills it
     * in place rather than replacing it.
     */
    ArrayList<SearchModel> search_list = new ArrayList<>();
    /**
     * Index 0 holds the prompt label and the genre names follow it. The search uses the spinner
     * position, not the name.
     */
    ArrayList<String> typeList = new ArrayList<>();

    SearchAdapter searchAdapter;

    SearchableSpinner searchByYearSpinner, searchByTypeSpinner, searchSortBySpinner;

    RecyclerView searchRecyclerView;
    Button searchBtn;

    private AdView mSearchBannerAd;

    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);

        // Has to run first, because every later step uses the views or requestQueue it assigns.
        declaration();

        API_key = getString(R.string.API_key);
        movie_url = getString(R.string.movie_url);
        movie_type_url = getString(R.string.movie_type_url);

        forSpinner();

        adView();

        searchBtn.setOnClickListener(this);

        searchBackImg.setOnClickListener(this);

    }

    private void adView() {
        AdRequest searchAdRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mSearchBannerAd.loadAd(searchAdRequest);
    }

    /**
     * The list is cleared synchronously inside SearchRequest, but it is filled only when the
     * response arrives later on the main thread. The adapter is therefore created here around the
     * same list before any results exist.
     */
    private void getInfo() {
        searchRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));

        // Empty year, sort or genre values are still appended, as parameters with an empty value.
        searchBuiltUri = Uri.parse(movie_url).buildUpon()
                .appendQueryParameter(PARAM_QUERY, API_key)
                .appendQueryParameter(PRIMARY_RELEASE_YEAR, year_txt)
                .appendQueryParameter(SORT_BY, sort_txt)
                .appendQueryParameter(WITH_GENRES, "" + type_txt)
                .appendQueryParameter(lan, language)
                .build();

        SearchRequest(searchBuiltUri);
        searchAdapter = new SearchAdapter(search_list, this);
        searchRecyclerView.setAdapter(searchAdapter);
    }

    private void forSpinner() {

        typeBuiltUri = Uri.parse(movie_type_url).buildUpon()
                .appendQueryParameter(PARAM_QUERY, API_key)
                .appendQueryParameter(lan, language)
                .build();

        // Added before the request is queued, so the prompt always sits at position 0, which
        // mSearch treats as "no genre".
        typeList.add(getText(R.string.select_type_movie_label).toString());
        getMovieTypeForSpinner(typeBuiltUri);


        ArrayAdapter<CharSequence> sortAdapter = ArrayAdapter.createFromResource(this, R.array.Sort_by, android.R.layout.simple_spinner_item);
        sortAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchSortBySpinner.setAdapter(sortAdapter);
        // Only the sort spinner gets the item-selected listener; the year and genre spinners are
        // read only when the button is clicked.
        searchSortBySpinner.setOnItemSelectedListener(SearchActivity.this);


        ArrayAdapter<CharSequence> yearAdapter = ArrayAdapter.createFromResource(this, R.array.By_year, android.R.layout.simple_spinner_item);
        yearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        searchByYearSpinner.setAdapter(yearAdapter);


        // Wraps typeList directly, so the names appended by getMovieTypeForSpinner appear once
        // that callback calls notifyDataSetChanged.
        ArrayAdapter typeAdapter = new ArrayAdapter(getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, typeList);
        searchByTypeSpinner.setAdapter(typeAdapter);

    }

    private void declaration() {
        // Throws if the current theme provides no action bar.
        Objects.requireNonNull(getSupportActionBar()).hide();

        requestQueue = Volley.newRequestQueue(SearchActivity.this);

        mSearchBannerAd = findViewById(R.id.search_ad_view);

        searchBtn = findViewById(R.id.search_btn);
        searchRecyclerView = findViewById(R.id.search_recyclerView);
        searchByTypeSpinner = findViewById(R.id.search_by_type_spinner);
        searchByYearSpinner = findViewById(R.id.search_by_year_spinner);
        searchSortBySpinner = findViewById(R.id.search_sort_by_spinner);

        searchBackImg = findViewById(R.id.search_back_img);
    }

    /**
     * Volley delivers the response on the main thread, so appending to the spinner's backing list
     * here happens on the UI thread. If parsing fails partway, the names added before the failure
     * stay in the list, and the spinner's adapter is told of them either way.
     */
    private void getMovieTypeForSpinner(Uri typeBuiltUri) {


        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, typeBuiltUri.toString(), (String) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray searchArray = response.getJSONArray("genres");
                    for (int i = 0; i < searchArray.length(); i++) {
                        JSONObject object = searchArray.getJSONObject(i);
                        String movie_type = object.getString("name");
                        typeList.add(movie_type);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                ((ArrayAdapter) searchByTypeSpinner.getAdapter()).notifyDataSetChanged();

            }

        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });

        requestQueue.add(request);
    }

    private void SearchRequest(Uri searchUri) {
        // Cleared before each search, and a previous search still under way is cancelled, so
        // results from a previous query are not mixed with the new ones.
        search_list.clear();
        requestQueue.cancelAll(TAG);

        final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, searchUri.toString(), (String) null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONArray searchArray = response.getJSONArray("results");
                    // Each result must carry all five keys. A missing key makes getString throw,
                    // which ends the loop and keeps only the movies added before it.
                    for (int i = 0; i < searchArray.length(); i++) {
                        JSONObject object = searchArray.getJSONObject(i);

                        String poster_path = object.getString("poster_path");

                        String movie_id = object.getString("id");
                        String movie_name = object.getString("title");
                        String vote = object.getString("vote_average");
                        String date = object.getString("release_date");

                        search_list.add(new SearchModel(poster_path, movie_name, movie_id, vote, date));

                        // Setting the adapter again makes the RecyclerView rebind to the list as
                        // it grows. getInfo created searchAdapter before this response could
                        // arrive, so it is not null here.
                        searchRecyclerView.setAdapter(searchAdapter);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }, new Response.ErrorListener() {
            // Network and server errors are ignored, so the cleared list stays empty and the
            // screen shows no results.
            @Override
            public void onErrorResponse(VolleyError error) {

            }

        });

        request.setTag(TAG);
        requestQueue.add(request);
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        // Matches the entry by its text rather than its position; any text without a case does
        // nothing.
        String name = adapterView.getItemAtPosition(i).toString();
        switch (name) {
            case "Select one Item":
                break;
            case "Samsung":
                String message = name + " in Korean means 3 Stars!";
                Toast.makeText(getApplicationContext(), message, Toast.LENGTH_SHORT).show();
                break;
            case "2019":
                String year = name + " 2019!";
                Toast.makeText(getApplicationContext(), year, Toast.LENGTH_SHORT).show();
                break;
        }

    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search_btn:
                // Sort and year are taken as the displayed text. Genre is taken as the position,
                // because its names come from the server.
                sort_txt = searchSortBySpinner.getSelectedItem().toString();
                year_txt = searchByYearSpinner.getSelectedItem().toString();
                type_txt = "" + searchByTypeSpinner.getSelectedItemPosition();
                mSearch();
                break;
            case R.id.search_back_img:
                finish();

        }

    }

    private void mSearch() {

        // A selection equal to one of these prompt literals becomes an empty string; any other
        // text is passed on.
        if (year_txt.equals("select year")) {
            year_txt = "";
        }

        if (type_txt.equals("0")) {
            type_txt = "";
        }

        if (sort_txt.equals("Sort by")) {
            sort_txt = "";
        } else {
            // Any label that has no case here keeps its display text and is sent unchanged as
            // sort_by.
            switch (sort_txt) {
                case "Vote average asc":
                    sort_txt = "vote_average.asc";
                    break;
                case "Vote average desc":
                    sort_txt = "vote_average.desc";
                    break;
                case "Original title asc":
                    sort_txt = "original_title.asc";
                    break;
                case "Original title dec":
                    sort_txt = "original_title.desc";
                    break;
            }
        }

        // Maps the genre spinner position through a fixed table; for example, position 3 becomes
        // "16". Position 0 was already turned into "" above, and positions above 19 stay as the
        // bare position number.
        switch (type_txt) {
            case "1":
                type_txt = "28";
                break;
            case "2":
                type_txt = "12";
                break;
            case "3":
                type_txt = "16";
                break;
            case "4":
                type_txt = "35";
                break;
            case "5":
                type_txt = "80";
                break;
            case "6":
                type_txt = "99";
                break;
            case "7":
                type_txt = "18";
                break;
            case "8":
                type_txt = "10751";
                break;
            case "9":
                type_txt = "14";
                break;
            case "10":
                type_txt = "36";
                break;
            case "11":
                type_txt = "27";
                break;
            case "12":
                type_txt = "10402";
                break;
            case "13":
                type_txt = "9648";
                break;
            case "14":
                type_txt = "10749";
                break;
            case "15":
                type_txt = "878";
                break;
            case "16":
                type_txt = "10770";
                break;
            case "17":
                type_txt = "53";
                break;
            case "18":
                type_txt = "10752";
                break;
            case "19":
                type_txt = "37";
                break;
        }


        // A search needs a year or a genre; a sort order alone only shows the hint toast.
        if (!year_txt.isEmpty() || !type_txt.isEmpty()) {
            getInfo();
        } else {
            String message = getText(R.string.select_type_year_movie_label).toString();
            Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        }


    }

    @Override
    protected void onDestroy() {
        // The ad view and the request queue's threads are released before the activity is torn
        // down.
        if (mSearchBannerAd != null) mSearchBannerAd.destroy();
        requestQueue.stop();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        // Paired with resume in onResume, so the banner stops its work while the screen is not in
        // the foreground.
        if (mSearchBannerAd != null) mSearchBannerAd.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mSearchBannerAd != null) mSearchBannerAd.resume();
    }

}
