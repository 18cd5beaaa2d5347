package requests;

public class CommunityListCacheRequest {
}
