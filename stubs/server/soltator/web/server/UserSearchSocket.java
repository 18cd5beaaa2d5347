/*
 * Stands in for the app server's user search web socket (/api/ws/users/search), on Java-WebSocket,
 * on 127.0.0.1 and a free port of its own beside the REST server. The handshake's bearer token names
 * the user searching, context_user_ids the users of the conversation; each text message is a query,
 * answered with {"payload": {"users": [...]}} from the server's users, those of the conversation first.
 */
package soltator.web.server;

import com.google.gson.JsonObject;

import org.java_websocket.WebSocket;
import org.java_websocket.framing.CloseFrame;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

class UserSearchSocket extends WebSocketServer {

    /** Who searches and the users of the conversation, kept on each connection. */
    static class Searcher {
        long userId;
        final List<Long> contextUserIds = new ArrayList<>();
    }

    final RestServer rest;
    final CountDownLatch started = new CountDownLatch(1);

    UserSearchSocket(RestServer rest) {
        super(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
        this.rest = rest;
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake handshake) {
        URI uri = URI.create(handshake.getResourceDescriptor());
        Map<String, List<String>> params = new LinkedHashMap<>();
        Searcher searcher = new Searcher();
        synchronized (rest) {
            rest.received.add("WS " + handshake.getResourceDescriptor());
            String authorization = handshake.getFieldValue("Authorization");
            Long userId = authorization.startsWith("Bearer ") ? rest.tokens.get(authorization.substring(7)) : null;
            if (!"/api/ws/users/search".equals(uri.getPath()) || userId == null) {
                conn.close(CloseFrame.POLICY_VALIDATION, "unauthorized");
                return;
            }
            searcher.userId = userId;
        }
        try {
            RestServer.parse(uri.getRawQuery(), params);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
        for (String ids : params.getOrDefault("context_user_ids", new ArrayList<>())) {
            for (String id : ids.split(",")) {
                searcher.contextUserIds.add(Long.parseLong(id));
            }
        }
        conn.setAttachment(searcher);
    }

    @Override
    public void onMessage(WebSocket conn, String query) {
        Searcher searcher = conn.getAttachment();
        JsonObject payload = new JsonObject();
        synchronized (rest) {
            payload.add("users", rest.searchUsers(query, searcher.userId, searcher.contextUserIds));
        }
        JsonObject message = new JsonObject();
        message.add("payload", payload);
        conn.send(message.toString());
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
    }

    @Override
    public void onStart() {
        started.countDown();
    }
}
