package app.offline;

import java.io.IOException;

import call.Call;
import fetch.FetchContext;
import requests.FetchInput;

/**
 * Fetches one kind of data: online from the server, keeping the result on the device; offline from
 * what was kept, failing with the fetcher's offline error when nothing was.
 */
public abstract class OfflineFetchTask<P, D> {
    public final P params;
    public final FetchInput input;
    public final FetchContext context;
    /** 0 for every fetcher. */
    public final int mode;

    public OfflineFetchTask(P params, FetchInput input, FetchContext context, int mode) {
        this.params = params;
        this.input = input;
        this.context = context;
        this.mode = mode;
    }

    public abstract Call createCacheRequest(FetchInput input, P requestData);

    public abstract Call createNetworkRequest(FetchContext fetchContext, P params);

    public abstract Call createResultRequest(FetchInput input, P params, D data);

    public abstract String getOfflineError();

    public D fetch() throws IOException {
        if (context.isOnline()) {
            D data = (D) createNetworkRequest(context, params).execute();
            createResultRequest(input, params, data).execute();
            return data;
        }
        D cached = (D) createCacheRequest(input, params).execute();
        if (cached == null) {
            throw new IOException(getOfflineError());
        }
        return cached;
    }
}
