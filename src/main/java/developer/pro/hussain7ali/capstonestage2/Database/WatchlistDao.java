/*
 * Room access to the watchlist table: two LiveData queries (every row, and whether one movie id is
 * stored) and two writes, insert and delete by movie id, which those live queries then reflect.
 */
package developer.pro.hussain7ali.capstonestage2.Database;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import developer.pro.hussain7ali.capstonestage2.Model.WatchlistModel;

import java.util.List;

@Dao
public interface WatchlistDao {

    @Query("SELECT * FROM watchlist ORDER BY id")
    LiveData<List<WatchlistModel>> loadAllTasks();

    /**
     * Emits "1" while a row with this movie id is stored and "0" while none is.
     */
    @Query("SELECT EXISTS(SELECT 1 FROM watchlist WHERE movie_id = :movieId)")
    LiveData<String> Watchlisted(int movieId);

    @Insert
    void insertTask(WatchlistModel watchlistModel);

    @Query("DELETE FROM watchlist WHERE movie_id = :movieId")
    void deleteByMovieId(String movieId);
}
