// Stand-in for the live-chat SDK's record description: a record (a case, a contact) the agent's
// side creates or finds from the chat's user data fields, optionally linked to another record.
package chat;

import java.util.ArrayList;
import java.util.List;

public class ChatRecord {
    public final String name;
    public final String objectType;
    public final boolean enabled;
    public final String linkedName;
    public final String linkField;
    public final List<String> fieldKeys;
    public final boolean createIfMissing;

    public ChatRecord(Builder builder) {
        name = builder.name;
        objectType = builder.objectType;
        enabled = builder.enabled;
        linkedName = builder.linkedName;
        linkField = builder.linkField;
        fieldKeys = new ArrayList<>(builder.fieldKeys);
        createIfMissing = builder.createIfMissing;
    }

    public static class Builder {
        public String name;
        public String objectType;
        public boolean enabled;
        public String linkedName;
        public String linkField;
        public final List<String> fieldKeys = new ArrayList<>();
        public boolean createIfMissing;
    }
}
