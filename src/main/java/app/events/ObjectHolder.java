package app.events;

import retrofit2.Response;

/**
 * Third Response wrapper beside ItemHolder and OptionHolder; the types are distinct.
 */
public class ObjectHolder {
    public final Response item;

    public ObjectHolder(Response item) {
        this.item = item;
    }
}
