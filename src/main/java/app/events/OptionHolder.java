/*
 * Holds one raw Retrofit Response in a final field set at construction.
 */
package app.events;

import retrofit2.Response;

public class OptionHolder {
    public final Response item;

    public OptionHolder(Response item) {
        this.item = item;
    }
}
