/*
 * Holds one cast entry as three mutable strings, image, name and id, each with a getter and
 * setter.
 */
package developer.pro.hussain7ali.capstonestage2.Model;

public class CastModel {
    String actor_img;
    String actor_name;
    String actor_id;


    /**
     * Arguments run name, id, image, not the field order; since all are strings, a swapped pair
     * still compiles.
     */
    public CastModel(String actor_name, String actor_id, String actor_img) {
        this.actor_name = actor_name;
        this.actor_id = actor_id;
        this.actor_img = actor_img;
    }

    /**
     * Sets only the image; name and id stay null until their setters are called.
     */
    public CastModel(String actor_img) {
        this.actor_img = actor_img;
    }

    public String getActor_name() {
        return actor_name;
    }

    public void setActor_name(String actor_name) {
        this.actor_name = actor_name;
    }

    public String getActor_id() {
        return actor_id;
    }

    public void setActor_id(String actor_id) {
        this.actor_id = actor_id;
    }

    public String getActor_img() {
        return actor_img;
    }

    public void setActor_img(String actor_img) {
        this.actor_img = actor_img;
    }
}
