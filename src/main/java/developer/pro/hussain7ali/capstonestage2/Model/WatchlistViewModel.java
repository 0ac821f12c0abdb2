/*
 * Exposes the stored watchlist as LiveData, fetched once when the view model is created and then
 * shared with every observer.
 */
package developer.pro.hussain7ali.capstonestage2.Model;

import android.app.Application;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;

import developer.pro.hussain7ali.capstonestage2.Database.AppDatabase;

import java.util.List;

public class WatchlistViewModel extends AndroidViewModel {
    // Constant for logging
    static final String log = "log";

    // Member variable for the watchlist entries
    private LiveData<List<WatchlistModel>> Watchlist;

    public WatchlistViewModel(@NonNull Application application) {
        super(application);

        // Uses the Application context, so the database reference is not tied to any activity.
        AppDatabase appDatabase = AppDatabase.getInstance(this.getApplication());
        Log.e(log, "Retrieving data from database");
        Watchlist = appDatabase.watchlistDao().loadAllTasks();
    }

    /**
     * Returns the same LiveData on every call rather than querying again.
     */
    public LiveData<List<WatchlistModel>> getFavorite() { return Watchlist; }
}
