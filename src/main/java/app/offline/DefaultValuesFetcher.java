/*
 * Fetches the default values of a named quick action through the OfflineFetchTask base, supplying
 * a store read, a network download and a store write. Both store calls take the RequestBuilder's
 * store and pass the DefaultValuesParams to their requests. The download builds a REST URL from
 * the action name, parses a DefaultValuesResponse and maps it with DefaultValuesMapper. Its cache
 * and write requests come from CaseLayoutRequests, the same holder the case layout fetcher uses.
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
import model.DefaultValuesData;
import okhttp3.Request;
import okhttp3.HttpUrl;
import params.DefaultValuesParams;
import requests.CaseLayoutRequests;
import requests.FetchInput;
import requests.RequestBuilder;
import response.DefaultValuesResponse;
import transform.DefaultValuesMapper;

public class DefaultValuesFetcher extends OfflineFetchTask<DefaultValuesParams, DefaultValuesData> {


    public DefaultValuesFetcher(DefaultValuesParams params, FetchInput input, FetchContext context) {
        super(params, input, context, 0);
    }

    @Override
    public Call createCacheRequest(FetchInput input, DefaultValuesParams requestData) {
        RequestBuilder builder = (RequestBuilder) input;
        // Rejects a null input, which the cast above does not.
        Objects.requireNonNull(builder);
        CacheRequestFactory.Builder factoryBuilder = new CacheRequestFactory.Builder<>();
        factoryBuilder.requests.add(new CaseLayoutRequests.DefaultValuesCacheRequest(requestData));
        return factoryBuilder.build(builder.store);
    }

    @Override
    public Call createNetworkRequest(FetchContext fetchContext, DefaultValuesParams params) {
        ApiClient apiClient = fetchContext.apiClient;
        Objects.requireNonNull(apiClient);
        String actionName = params.name;
        // .../quickActions/{actionName}/defaultValues
        HttpUrl.Builder urlBuilder = apiClient.restUrl().newBuilder();
        urlBuilder.addPathSegments("quickActions");
        // addPathSegments splits on slashes, so an action name "a/b" yields
        // .../quickActions/a/b/defaultValues instead of one encoded segment, unlike the
        // single-segment call used for case layouts.
        urlBuilder.addPathSegments(actionName);
        urlBuilder.addPathSegments("defaultValues");
        // Building the URL, reopening it and building it again gives the same URL; k_2.e then
        // receives it with the ApiClient to produce the Request.
        Request request = androidx.fragment.app.k_2.e(apiClient, urlBuilder.build().newBuilder().build());
        ApiRequest apiRequest = ApiRequest.create(apiClient.httpClient, new ResponseConverter(request), DefaultValuesResponse.class, apiClient.parser);
        Call call = apiClient.executor.execute(apiRequest);
        DefaultValuesMapper mapper = new DefaultValuesMapper(apiClient);
        return new CallImpl.Mapped<>((CallImpl) call, mapper);
    }

    @Override
    public Call createResultRequest(FetchInput input, DefaultValuesParams defaultValuesParams, DefaultValuesData data) {
        RequestBuilder builder = (RequestBuilder) input;
        Objects.requireNonNull(builder);
        NetworkRequestFactory.Builder factoryBuilder = new NetworkRequestFactory.Builder();
        factoryBuilder.requests.add(new CaseLayoutRequests.DefaultValuesNetworkRequest(defaultValuesParams, data));
        return factoryBuilder.build(builder.store);
    }

    @Override
    public String getOfflineError() {
        return "Cannot Get Default Values, Offline";
    }
}
