/*
 * Wraps a raw Retrofit Response, so its body type is not known at compile time.
 */
package app.events;

import retrofit2.Response;

public class ItemHolder {
    public final Response item;

    public ItemHolder(Response item) {
        this.item = item;
    }
}
