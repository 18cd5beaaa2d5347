package app.navigation;

/**
 * Column count of a grid list.
 */
public final class SpanConfig {
    public final int spanCount;

    public SpanConfig(int spanCount) {
        this.spanCount = spanCount;
    }
}
