package di;

/**
 * Entry point for the app's HTTP client, answered by the app component.
 */
public interface HttpClientProvider {
    nv.a0_2 getHttpClient();
}
