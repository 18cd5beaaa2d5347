package app.events;

import network.ApiResponse;

/**
 * Same shape as OptionHolder and ObjectHolder, but a different type, so they are not
 * interchangeable.
 */
public class ItemHolder {
    public final ApiResponse item;

    public ItemHolder(ApiResponse item) {
        this.item = item;
    }
}
