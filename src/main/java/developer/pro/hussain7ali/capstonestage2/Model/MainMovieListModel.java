/*
 * Holds one movie list entry as four mutable strings with a getter and setter for each.
 */
package developer.pro.hussain7ali.capstonestage2.Model;

public class MainMovieListModel {
    String MovieName;
    String MovieImg;
    /**
     * The vote average stays a string, so callers must parse it before any numeric comparison.
     */
    String MovieVoteAverage;
    String MovieID;

    /**
     * Takes the id first, unlike the field order; all four are strings, so a swapped argument
     * still compiles.
     */
    public MainMovieListModel(String movieId, String movieName, String movieImg, String movieVoteAverage) {
        this.MovieID = movieId;
        MovieName = movieName;
        MovieImg = movieImg;
        MovieVoteAverage = movieVoteAverage;

    }

    public String getMovieID() {
        return MovieID;
    }

    public void setMovieID(String movieId) {
        this.MovieID = movieId;
    }

    public String getMovieName() {
        return MovieName;
    }

    public void setMovieName(String movieName) {
        MovieName = movieName;
    }

    public String getMovieImg() {
        return MovieImg;
    }

    public void setMovieImg(String movieImg) {
        MovieImg = movieImg;
    }

    public String getMovieVoteAverage() {
        return MovieVoteAverage;
    }

    public void setMovieVoteAverage(String movieVoteAverage) {
        MovieVoteAverage = movieVoteAverage;
    }

}
