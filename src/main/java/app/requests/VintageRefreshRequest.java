package app.requests;

public class VintageRefreshRequest {
}
