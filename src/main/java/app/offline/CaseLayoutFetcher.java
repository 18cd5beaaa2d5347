/*
 * Fetches case layout data for a named layout through the OfflineFetchTask base, supplying three
 * calls: a read from the local store, a download, and a write of downloaded data back to the
 * store. Both store calls cast the FetchInput to RequestBuilder and use its store. The download
 * goes through the FetchContext's ApiClient and wraps the parsed CaseLayoutResponse in a mapped
 * call. getOfflineError supplies a fixed message for the offline case.
 */
package app.offline;

import java.util.Objects;

import api.ApiClient;
import call.Call;
import call.CallImpl;
import converter.ResponseConverter;
import factory.CacheRequestFactory;
import factory.NetworkRequestFactory;
import fetch.FetchContext;
import http.ApiRequest;
import model.CaseLayoutData;
import okhttp3.Request;
import okhttp3.HttpUrl;
import params.CaseLayoutParams;
import requests.CaseLayoutRequests;
import requests.FetchInput;
import requests.RequestBuilder;
import response.CaseLayoutResponse;

public class CaseLayoutFetcher extends OfflineFetchTask<CaseLayoutParams, CaseLayoutData> {


    public CaseLayoutFetcher(CaseLayoutParams params, FetchInput input, FetchContext context) {
        super(params, input, context, 0);
    }

    @Override
    public Call createCacheRequest(FetchInput input, CaseLayoutParams requestData) {
        RequestBuilder builder = (RequestBuilder) input;
        // A null input passes the cast unchanged, so this check is what rejects it; an input that
        // is not a RequestBuilder already fails with ClassCastException on the cast.
        Objects.requireNonNull(builder);
        CacheRequestFactory.Builder factoryBuilder = new CacheRequestFactory.Builder<>();
        factoryBuilder.requests.add(new CaseLayoutRequests.CaseLayoutCacheRequest(requestData));
        return factoryBuilder.build(builder.store);
    }

    @Override
    public Call createNetworkRequest(FetchContext fetchContext, CaseLayoutParams params) {
        ApiClient apiClient = fetchContext.apiClient;
        HttpUrl.Builder urlBuilder = apiClient.layoutUrl().newBuilder();
        // addPathSegment encodes the whole name as one segment, so a name with a slash stays one
        // segment, e.g. "A/B" is appended as A%2FB.
        urlBuilder.addPathSegment(params.name);
        HttpUrl url = urlBuilder.build();
        Request.Builder requestBuilder = apiClient.newRequestBuilder();
        requestBuilder.url(url);
        requestBuilder.addHeader("force_caching", "true");
        Request request = requestBuilder.build();
        ApiRequest apiRequest = ApiRequest.create(apiClient.httpClient, new ResponseConverter(request), CaseLayoutResponse.class, apiClient.parser);
        Call call = apiClient.executor.execute(apiRequest);
        com.google.android.play.core.assetpacks.w_2 mapper = new com.google.android.play.core.assetpacks.w_2(apiClient);
        // The cast requires the executor to return a CallImpl; any other Call type fails here with
        // ClassCastException.
        return new CallImpl.Mapped<>((CallImpl) call, mapper);
    }

    @Override
    public Call createResultRequest(FetchInput input, CaseLayoutParams caseLayoutParams, CaseLayoutData data) {
        RequestBuilder builder = (RequestBuilder) input;
        Objects.requireNonNull(builder);
        NetworkRequestFactory.Builder factoryBuilder = new NetworkRequestFactory.Builder();
        factoryBuilder.requests.add(new CaseLayoutRequests.CaseLayoutNetworkRequest(caseLayoutParams, data));
        return factoryBuilder.build(builder.store);
    }

    @Override
    public String getOfflineError() {
        return "Cannot Get Case Layout Data, Offline";
    }
}
