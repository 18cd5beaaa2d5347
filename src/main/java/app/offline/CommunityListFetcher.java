/*
 * Fetches the list of communities through the OfflineFetchTask base. One call reads the list from
 * the local store, one downloads it from the ApiClient's communitiesUrl, and one writes a
 * downloaded list back to the store. The params never reach the cache or store requests, so those
 * requests do not depend on which CommunityListParams value is given.
 */
package app.offline;

import java.util.List;
import java.util.Objects;

import api.ApiClient;
import api.CommunityListMapper;
import call.Call;
import call.CallImpl;
import converter.ResponseConverter;
import factory.CacheRequestFactory;
import factory.NetworkRequestFactory;
import fetch.FetchContext;
import http.ApiRequest;
import okhttp3.Request;
import params.CommunityListParams;
import requests.CommunityListCacheRequest;
import requests.CommunityListNetworkRequest;
import requests.FetchInput;
import requests.RequestBuilder;
import response.CommunityListResponse;

public class CommunityListFetcher extends OfflineFetchTask<CommunityListParams, List>  {


    public CommunityListFetcher(CommunityListParams params, FetchInput input, FetchContext context) {
        super(params, input, context, 0);
    }

    @Override
    public Call createCacheRequest(FetchInput input, CommunityListParams requestData) {
        RequestBuilder builder = (RequestBuilder) input;
        // Catches a null input, which the cast above lets through; any other FetchInput type
        // already fails with ClassCastException.
        Objects.requireNonNull(builder);
        CacheRequestFactory.Builder factoryBuilder = new CacheRequestFactory.Builder<>();
        factoryBuilder.requests.add(new CommunityListCacheRequest());
        return factoryBuilder.build(builder.store);
    }

    @Override
    public Call createNetworkRequest(FetchContext fetchContext, CommunityListParams params) {
        ApiClient apiClient = fetchContext.apiClient;
        // No path segments are added here; the Request comes from k_2.e, given the ApiClient and
        // the unchanged communitiesUrl.
        Request request = androidx.fragment.app.k_2.e(apiClient, apiClient.communitiesUrl());
        ApiRequest apiRequest = ApiRequest.create(apiClient.httpClient, new ResponseConverter(request), CommunityListResponse.class, apiClient.parser);
        Call call = apiClient.executor.execute(apiRequest);
        CommunityListMapper mapper = new CommunityListMapper(apiClient);
        return new CallImpl.Mapped<>((CallImpl) call, mapper);
    }

    @Override
    public Call createResultRequest(FetchInput input, CommunityListParams communityListParams, List data) {
        RequestBuilder builder = (RequestBuilder) input;
        Objects.requireNonNull(builder);
        NetworkRequestFactory.Builder factoryBuilder = new NetworkRequestFactory.Builder();
        // Only the downloaded list is handed to the store request; communityListParams is not
        // used.
        factoryBuilder.requests.add(new CommunityListNetworkRequest(data));
        return factoryBuilder.build(builder.store);
    }

    @Override
    public String getOfflineError() {
        return "Cannot Get Communities List, Offline";
    }
}
