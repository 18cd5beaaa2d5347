/*
 * Bundles a long id, a list of reviews and a cursor string, all final and stored as given.
 */
package app.events;

import com.soltator.restmanager.vivinomodels.ReviewBackend;

import java.util.List;

public class ReviewBundle {
    public final long id;
    public final List<ReviewBackend> reviews;
    public final String cursor;

    public ReviewBundle(long id, List<ReviewBackend> reviews, String cursor) {
        this.id = id;
        this.reviews = reviews;
        this.cursor = cursor;
    }
}
