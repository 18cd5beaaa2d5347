// Stand-in for the live-chat SDK's configuration: the organization, button and deployment a chat
// is requested for, the host serving it, and the user data and records sent with it.
package chatconfig;

import java.util.ArrayList;
import java.util.List;

import chat.ChatRecord;
import chat.UserDataField;

public class ChatConfig {
    public final String orgId;
    public final String buttonId;
    public final String deploymentId;
    public final String host;
    public final List<UserDataField> userData;
    public final List<ChatRecord> records;

    public ChatConfig(Builder builder, Object unused) {
        orgId = builder.orgId;
        buttonId = builder.buttonId;
        deploymentId = builder.deploymentId;
        host = builder.host;
        userData = builder.userData != null ? builder.userData : new ArrayList<>();
        records = builder.records != null ? builder.records : new ArrayList<>();
    }

    public static class Builder {
        public final String orgId;
        public final String buttonId;
        public final String deploymentId;
        public final String host;
        public List<UserDataField> userData;
        public List<ChatRecord> records;

        public Builder(String orgId, String buttonId, String deploymentId, String host) {
            this.orgId = orgId;
            this.buttonId = buttonId;
            this.deploymentId = deploymentId;
            this.host = host;
        }
    }
}
