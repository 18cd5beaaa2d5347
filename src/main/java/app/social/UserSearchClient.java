package app.social;

/** Searches users over the web socket; the provider builds the request that opens it. */
public final class UserSearchClient {

    public interface RequestProvider {
        nv.c0 buildSearchRequest();
    }
}
