package developer.pro.hussain7ali.capstonestage2.Model;

/**
 * Search result entry; every value is held as a string.
 */
public class SearchModel {
    String movie_img;
    String movie_name;
    String movie_id;
    String movie_vote;
    String movie_release;

    /**
     * Argument order is poster path, name, id, vote, release date.
     */
    public SearchModel(String movie_img, String movie_name, String movie_id, String movie_vote, String movie_release) {
        this.movie_img = movie_img;
        this.movie_name = movie_name;
        this.movie_id = movie_id;
        this.movie_vote = movie_vote;
        this.movie_release = movie_release;
    }

    public String getMovie_img() {
        return movie_img;
    }

    public String getMovie_name() {
        return movie_name;
    }

    public String getMovie_id() {
        return movie_id;
    }

    public String getMovie_vote() {
        return movie_vote;
    }

    public String getMovie_release() {
        return movie_release;
    }
}
