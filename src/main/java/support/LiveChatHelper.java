package support;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import chat.ChatRecord;
import chat.UserDataField;

/**
 * Live chat with support: the pre-chat fields, the records built from them and the chat button of
 * each country (lowercase country code, "be_" plus language for Belgium, "" for the fallback).
 */
public class LiveChatHelper {

    /** No chat deployment is configured in this build, so no country has a button. */
    public static final Map<String, String> buttonIds = new HashMap<>();

    /** Receives the extra pre-chat fields (key to value) and starts the chat with them. */
    public interface FieldsCallback {
        void startLiveChat(Map map);
    }

    /** A chat asked for from a screen, for a topic. */
    public interface ChatRequest {
    }

    /** Hears whether an agent can take the chat. */
    public interface ChatListener {
        void onChatAvailability(boolean available);
    }

    /** Maps each field onto the record; createIfMissing lets the agent's side create it. */
    public static void addFields(List<UserDataField> fields, ChatRecord.Builder builder, boolean createIfMissing) {
        builder.createIfMissing = createIfMissing;
        if (fields == null) {
            return;
        }
        for (UserDataField field : fields) {
            builder.fieldKeys.add(field.key);
        }
    }
}
