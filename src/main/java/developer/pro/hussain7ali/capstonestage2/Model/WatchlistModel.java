/*
 * Stores one watchlist movie both as a Room row in the watchlist table and as a Parcelable that
 * can travel in Intents or Bundles. Room builds rows through the public no-argument constructor
 * and the setters, since both field-taking constructors are marked @Ignore. The Parcel path writes
 * and reads the six movie strings in one fixed order but leaves out the row id.
 */
package developer.pro.hussain7ali.capstonestage2.Model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

@Entity(tableName = "watchlist")
public class WatchlistModel implements Parcelable {

    /**
     * Room treats an id of 0 on insert as unset and assigns the next key, so new entries can leave
     * it at its default.
     */
    @PrimaryKey(autoGenerate = true)
    int id;
    String movie_name;
    String movie_id;
    String movie_img;
    String movie_vote;
    String movie_release;
    String movie_runtime;



    /**
     * Builds an entry not yet stored; id stays 0, so an insert gets a generated key.
     */
    @Ignore
    public WatchlistModel(String movie_name, String movie_id, String movie_img, String movie_vote, String movie_release, String movie_runtime) {
        this.movie_name = movie_name;
        this.movie_id = movie_id;
        this.movie_img = movie_img;
        this.movie_vote = movie_vote;
        this.movie_release = movie_release;
        this.movie_runtime = movie_runtime;

    }

    /**
     * Sets the id too, so the object refers to a specific stored row.
     */
    @Ignore
    public WatchlistModel(int id, String movie_name, String movie_id, String movie_img, String movie_vote, String movie_release, String movie_runtime) {
        this.id = id;
        this.movie_name = movie_name;
        this.movie_id = movie_id;
        this.movie_img = movie_img;
        this.movie_vote = movie_vote;
        this.movie_release = movie_release;
        this.movie_runtime = movie_runtime;

    }

    public WatchlistModel(){

    }

    /**
     * The id is not read, so an object rebuilt from a Parcel has id 0; the six reads must follow
     * the writes in writeToParcel exactly, or values land in the wrong fields.
     */
    private WatchlistModel(Parcel parcel) {
        movie_name = parcel.readString();
        movie_id = parcel.readString();
        movie_img = parcel.readString();
        movie_vote = parcel.readString();
        movie_release = parcel.readString();
        movie_runtime = parcel.readString();
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMovie_name() {
        return movie_name;
    }

    public void setMovie_name(String movie_name) {
        this.movie_name = movie_name;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public void setMovie_id(String movie_id) {
        this.movie_id = movie_id;
    }

    public String getMovie_img() {
        return movie_img;
    }

    public void setMovie_img(String movie_img) {
        this.movie_img = movie_img;
    }

    public String getMovie_vote() {
        return movie_vote;
    }

    public void setMovie_vote(String movie_vote) {
        this.movie_vote = movie_vote;
    }

    public String getMovie_release() {
        return movie_release;
    }

    public void setMovie_release(String movie_release) {
        this.movie_release = movie_release;
    }

    public String getMovie_runtime() {
        return movie_runtime;
    }

    public void setMovie_runtime(String movie_runtime) {
        this.movie_runtime = movie_runtime;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Same order as read by the Parcel constructor
        parcel.writeString(movie_name);
        parcel.writeString(movie_id);
        parcel.writeString(movie_img);
        parcel.writeString(movie_vote);
        parcel.writeString(movie_release);
        parcel.writeString(movie_runtime);
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static CREATOR field by name to rebuild instances from a Parcel.
     */
    public static final Creator<WatchlistModel> CREATOR = new Creator<WatchlistModel>() {
        @Override
        public WatchlistModel createFromParcel(Parcel in) {
            return new WatchlistModel(in);
        }

        @Override
        public WatchlistModel[] newArray(int size) {
            return new WatchlistModel[size];
        }
    };
}
