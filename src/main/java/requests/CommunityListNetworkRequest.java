package requests;

public class CommunityListNetworkRequest {
}
