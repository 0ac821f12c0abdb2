package developer.pro.hussain7ali.capstonestage2.Model;

/**
 * Review entry; every value is held as a string.
 */
public class ReviewModel {
    String review_id;
    String review_content;
    String review_author;

    /**
     * Argument order is id, content, author.
     */
    public ReviewModel(String review_id, String review_content, String review_author) {
        this.review_id = review_id;
        this.review_content = review_content;
        this.review_author = review_author;
    }

    public String getReview_author() {
        return review_author;
    }

    public String getReview_content() {
        return review_content;
    }
}
