// Stand-in for the live-chat SDK's session: the configured chat, the availability request for its
// button, the settings (endpoint) it is sent to and the client that sends it.
package chatcore;

import chatconfig.ChatConfig;
import network.ChatClient;

public class ChatSession {
    public final ChatConfig config;
    public final Settings settings;
    public final String request;
    public final ClientProvider clientProvider;

    public interface ClientProvider {
        ChatClient get();
    }

    public static class Settings {
        public final String endpoint;

        public Settings(String endpoint) {
            this.endpoint = endpoint;
        }
    }

    ChatSession(Builder builder) {
        config = builder.config;
        settings = new Settings("https://" + config.host + "/chat/rest/");
        request = "Visitor/Availability?org_id=" + config.orgId + "&deployment_id=" + config.deploymentId
                + "&Availability.ids=" + config.buttonId;
        clientProvider = () -> new ChatClient(config.host);
    }

    public static class Builder {
        public ChatConfig config;

        public ChatSession build() {
            if (config == null) {
                throw new IllegalStateException("ChatConfig missing");
            }
            return new ChatSession(this);
        }
    }
}
