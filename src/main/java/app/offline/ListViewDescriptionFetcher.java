/*
 * Fetches the description of a named list view through the OfflineFetchTask base, supplying a
 * store read, a download, and a store write of the result. Both store calls take the
 * RequestBuilder's store and pass the ListViewParams to their requests; the write also passes the
 * downloaded ListViewData. The download appends listviews, the name and describe to the
 * ApiClient's objectsUrl, then parses a ListViewResponse and maps it with ListViewMapper.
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
import mapping.ListViewMapper;
import model.ListViewData;
import okhttp3.Request;
import okhttp3.HttpUrl;
import params.ListViewParams;
import requests.FetchInput;
import requests.ListViewCacheRequest;
import requests.ListViewNetworkRequest;
import requests.RequestBuilder;
import response.ListViewResponse;

public class ListViewDescriptionFetcher extends OfflineFetchTask<ListViewParams, ListViewData> {


    public ListViewDescriptionFetcher(ListViewParams params, FetchInput input, FetchContext context) {
        super(params, input, context, 0);
    }

    @Override
    public Call createCacheRequest(FetchInput input, ListViewParams requestData) {
        RequestBuilder builder = (RequestBuilder) input;
        // The cast lets null through, so this is the null check for input.
        Objects.requireNonNull(builder);
        CacheRequestFactory.Builder factoryBuilder = new CacheRequestFactory.Builder<>();
        factoryBuilder.requests.add(new ListViewCacheRequest(requestData));
        return factoryBuilder.build(builder.store);
    }

    @Override
    public Call createNetworkRequest(FetchContext fetchContext, ListViewParams params) {
        ApiClient apiClient = fetchContext.apiClient;
        Objects.requireNonNull(apiClient);
        String listViewName = params.name;
        // .../listviews/{listViewName}/describe
        HttpUrl.Builder urlBuilder = apiClient.objectsUrl().newBuilder();
        urlBuilder.addPathSegments("listviews");
        // The intermediate build and newBuilder keep the same path, so the name is appended
        // directly after listviews.
        HttpUrl.Builder listViewsBuilder = urlBuilder.build().newBuilder();
        // addPathSegments splits the name on slashes, so "a/b" adds two segments before describe.
        listViewsBuilder.addPathSegments(listViewName);
        listViewsBuilder.addPathSegments("describe");
        Request request = androidx.fragment.app.k_2.e(apiClient, listViewsBuilder.build());
        ApiRequest apiRequest = ApiRequest.create(apiClient.httpClient, new ResponseConverter(request), ListViewResponse.class, apiClient.parser);
        Call call = apiClient.executor.execute(apiRequest);
        ListViewMapper mapper = new ListViewMapper(apiClient);
        // Requires the executor's call to be a CallImpl; any other type fails with
        // ClassCastException.
        return new CallImpl.Mapped<>((CallImpl) call, mapper);
    }

    @Override
    public Call createResultRequest(FetchInput input, ListViewParams listViewParams, ListViewData data) {
        RequestBuilder builder = (RequestBuilder) input;
        Objects.requireNonNull(builder);
        NetworkRequestFactory.Builder factoryBuilder = new NetworkRequestFactory.Builder();
        factoryBuilder.requests.add(new ListViewNetworkRequest(listViewParams, data));
        return factoryBuilder.build(builder.store);
    }

    @Override
    public String getOfflineError() {
        return "Cannot Get List View Description, Offline";
    }
}
