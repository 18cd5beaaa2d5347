package app.events;

import network.ApiResponse;

/**
 * Same shape as ItemHolder and ObjectHolder; the separate type keeps them apart.
 */
public class OptionHolder {
    public final ApiResponse item;

    public OptionHolder(ApiResponse item) {
        this.item = item;
    }
}
