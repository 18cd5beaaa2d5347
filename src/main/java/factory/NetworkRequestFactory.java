package factory;

/** Writes fetched results to the store: the call answers the last value stored; built as the cache's. */
public class NetworkRequestFactory {

    public static class Builder<T> extends CacheRequestFactory.Builder<T> {
    }
}
