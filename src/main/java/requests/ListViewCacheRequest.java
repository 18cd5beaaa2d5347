package requests;

public class ListViewCacheRequest {
}
