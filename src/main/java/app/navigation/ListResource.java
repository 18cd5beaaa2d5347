package app.navigation;

import java.util.List;

/** A list being loaded for a screen: its items once loaded, or the error that stopped it. */
public class ListResource<T> {
    public final List<T> items;
    public final Throwable error;

    public ListResource(List<T> items, Throwable error) {
        this.items = items;
        this.error = error;
    }
}
