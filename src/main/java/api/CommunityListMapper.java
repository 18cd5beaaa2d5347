package api;

import java.util.ArrayList;
import java.util.List;

import function.Function2;
import response.CommunityListResponse;

/** Maps the community list answer to its items; none gives an empty list. */
public class CommunityListMapper implements Function2<CommunityListResponse, List> {
    public final ApiClient apiClient;

    public CommunityListMapper(ApiClient apiClient) {
        this.apiClient = apiClient;
    }

    @Override
    public List apply(CommunityListResponse response) {
        return response.communities == null ? new ArrayList<>() : response.communities;
    }
}
