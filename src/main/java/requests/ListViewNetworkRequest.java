package requests;

public class ListViewNetworkRequest {
}
