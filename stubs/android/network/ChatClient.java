// Stand-in for the live-chat SDK's HTTP client. The chat service cannot be reached from this
// build, so every request fails, as it would with no network.
package network;

import java.io.IOException;

import async.CallImpl;

public class ChatClient {
    public final String host;

    public ChatClient(String host) {
        this.host = host;
    }

    public <T> CallImpl<T> send(Object request, Class<T> responseType) {
        return CallImpl.failed(new IOException("Chat host not reachable: " + host));
    }
}
