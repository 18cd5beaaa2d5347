package app.social;

import com.google.gson.Gson;
import com.soltator.jsonModels.WebSocketSearchResponse;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/** Searches users over the web socket; the provider builds the request that opens it. */
public final class UserSearchClient {

    public interface RequestProvider {
        Request buildSearchRequest();
    }

    /** Takes each answer of the socket, on the socket's thread; null when the socket failed. */
    public interface Listener {
        void onSearchResult(WebSocketSearchResponse response);
    }

    static final OkHttpClient HTTP = new OkHttpClient();
    static final Gson GSON = new Gson();

    public final RequestProvider provider;
    public final Listener listener;
    public WebSocket socket;

    public UserSearchClient(RequestProvider provider, Listener listener) {
        this.provider = provider;
        this.listener = listener;
    }

    /** Sends a query; the first one, or the first after a failure, opens the socket with the provider's request. */
    public synchronized void search(String query) {
        if (socket == null) {
            socket = HTTP.newWebSocket(provider.buildSearchRequest(), new WebSocketListener() {
                @Override
                public void onMessage(WebSocket webSocket, String text) {
                    listener.onSearchResult(GSON.fromJson(text, WebSocketSearchResponse.class));
                }

                @Override
                public void onClosing(WebSocket webSocket, int code, String reason) {
                    closed(webSocket);
                }

                @Override
                public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                    closed(webSocket);
                    listener.onSearchResult(null);
                }
            });
        }
        socket.send(query);
    }

    synchronized void closed(WebSocket webSocket) {
        webSocket.close(1000, null);
        if (socket == webSocket) {
            socket = null;
        }
    }

    public synchronized void close() {
        if (socket != null) {
            closed(socket);
        }
    }
}
