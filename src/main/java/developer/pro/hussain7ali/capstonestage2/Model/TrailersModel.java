/*
 * Holds one trailer as three mutable strings, a name, a video id and the hosting site, with a
 * getter and setter for each.
 */
package developer.pro.hussain7ali.capstonestage2.Model;

public class TrailersModel {
    String trailerName;
    String trailerVideoID ;
    String trailerSite;

    /**
     * The only constructor takes all three values in name, video id, site order; null is stored as
     * given.
     */
    public TrailersModel(String trailerName, String trailerVideoID, String trailerSite) {
        this.trailerName = trailerName;
        this.trailerVideoID = trailerVideoID;
        this.trailerSite = trailerSite;
    }

    public String getTrailerSite() {
        return trailerSite;
    }

    public void setTrailerSite(String trailerSite) {
        this.trailerSite = trailerSite;
    }

    public String getTrailerName() {
        return trailerName;
    }

    public void setTrailerName(String trailerName) {
        this.trailerName = trailerName;
    }

    public String getTrailerVideoID() {
        return trailerVideoID;
    }

    public void setTrailerVideoID(String trailerVideoID) {
        this.trailerVideoID = trailerVideoID;
    }
}
