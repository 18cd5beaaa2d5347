package requests;

public class SearchRequest {
}
