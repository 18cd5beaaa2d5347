package app.events;

import network.ApiResponse;

/**
 * Third ApiResponse wrapper beside ItemHolder and OptionHolder; the types are distinct.
 */
public class ObjectHolder {
    public final ApiResponse item;

    public ObjectHolder(ApiResponse item) {
        this.item = item;
    }
}
