package listeners;

import android.net.Uri;

import java.util.List;
import java.util.function.Consumer;

/**
 * Adds each query parameter's name and value to a list of event parameters.
 */
public final class QueryParamConsumer implements Consumer<String> {
    public final List<Object> params;
    public final Uri uri;

    public QueryParamConsumer(List<Object> params, Uri uri) {
        this.params = params;
        this.uri = uri;
    }

    @Override
    public void accept(String name) {
        params.add(name);
        params.add(uri.getQueryParameter(name));
    }
}
