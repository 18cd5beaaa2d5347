package requests;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The device's store of fetched results, each under its request's key. */
public class RequestBuilder extends FetchInput {
    public final Map<String, Object> store = new ConcurrentHashMap<>();
}
