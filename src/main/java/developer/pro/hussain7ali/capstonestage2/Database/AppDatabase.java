package developer.pro.hussain7ali.capstonestage2.Database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import developer.pro.hussain7ali.capstonestage2.Model.WatchlistModel;

/**
 * The watchlist database. One instance serves the whole process. MovieDetailsActivity adds and
 * removes rows on the main thread, so main-thread queries are allowed.
 */
@Database(entities = {WatchlistModel.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {

    private static final String DATABASE_NAME = "watchlist";
    private static AppDatabase sInstance;

    public static AppDatabase getInstance(Context context) {
        synchronized (AppDatabase.class) {
            if (sInstance == null) {
                sInstance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, DATABASE_NAME)
                        .allowMainThreadQueries()
                        .build();
            }
        }
        return sInstance;
    }

    public abstract WatchlistDao watchlistDao();
}
