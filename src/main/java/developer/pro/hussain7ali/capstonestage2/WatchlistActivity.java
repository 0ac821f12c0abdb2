/*
 * Shows the saved watchlist. The favourites LiveData from WatchlistViewModel is observed, and each
 * emission is copied into watchlist_list and handed to WatchlistAdapter for display in the
 * RecyclerView. onCreate runs declaration, then GetItems, then loads the banner ad. A back image
 * finishes the activity, and under a right-to-left layout it shows a forward arrow instead.
 */
package developer.pro.hussain7ali.capstonestage2;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import developer.pro.hussain7ali.capstonestage2.Adapter.WatchlistAdapter;
import developer.pro.hussain7ali.capstonestage2.Database.AppDatabase;
import developer.pro.hussain7ali.capstonestage2.Model.WatchlistModel;
import developer.pro.hussain7ali.capstonestage2.Model.WatchlistViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class WatchlistActivity extends AppCompatActivity implements View.OnClickListener {

    private AppDatabase appDatabase;
    public static final String TAG = "appDev";

    RecyclerView watchlistRecyclerView;
    WatchlistAdapter watchlistAdapter;
    ImageView watchlistBackImg;
    AdView mWatchlistBannerAd;

    ArrayList<WatchlistModel> watchlist_list = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchlist);

        declaration();

        GetItems();

        adView();

        // A right-to-left layout swaps the icon so the arrow points in the reading direction.
        if (getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL)
            watchlistBackImg.setImageResource(R.drawable.ic_arrow_forward);

        watchlistBackImg.setOnClickListener(this);
    }

    private void adView() {
        // The banner is looked up by the search_ad_view id inside this activity's layout.
        mWatchlistBannerAd = findViewById(R.id.search_ad_view);
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB")
                .build();
        mWatchlistBannerAd.loadAd(adRequest);
    }

    private void declaration() {
        Objects.requireNonNull(getSupportActionBar()).hide();

        appDatabase = AppDatabase.getInstance(getApplicationContext());

        watchlistRecyclerView = findViewById(R.id.watchlist_RecyclerView);
        watchlistBackImg = findViewById(R.id.watchlist_back_img);

    }

    /**
     * The observer is registered before the adapter is created. LiveData delivers values only once
     * the activity is started, after onCreate returns, so watchlistAdapter is already assigned
     * when onChanged first runs.
     */
    public void GetItems() {
        WatchlistViewModel watchlistViewModel = ViewModelProviders.of(this).get(WatchlistViewModel.class);

        watchlistViewModel.getFavorite().observe(this, new Observer<List<WatchlistModel>>() {
            @Override
            public void onChanged(List<WatchlistModel> watchlistModels) {
                // The list is rebuilt from scratch on every emission, so removed entries
                // disappear. Each entry is copied field by field into a new model carrying six
                // fields.
                watchlist_list.clear();
                for (WatchlistModel list : watchlistModels) {
                    WatchlistModel watchlist = new WatchlistModel();
                    watchlist.setMovie_id(list.getMovie_id());
                    watchlist.setMovie_img(list.getMovie_img());
                    watchlist.setMovie_name(list.getMovie_name());
                    watchlist.setMovie_runtime(list.getMovie_runtime());
                    watchlist.setMovie_release(list.getMovie_release());
                    watchlist.setMovie_vote(list.getMovie_vote());
                    watchlist_list.add(watchlist);
                }
                Log.e(TAG, "Updating list");
                // The adapter already holds this same list instance from its constructor, and the
                // call here tells it the contents changed.
                watchlistAdapter.setWatchlist(watchlist_list);
                Log.e(TAG, " " + watchlist_list.size());
            }
        });

        watchlistRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        watchlistAdapter = new WatchlistAdapter(WatchlistActivity.this, watchlist_list);
        watchlistRecyclerView.setAdapter(watchlistAdapter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Only the back image is registered with this listener, so this case is the only click
            // it handles.
            case R.id.watchlist_back_img:
                finish();
        }
    }

}
