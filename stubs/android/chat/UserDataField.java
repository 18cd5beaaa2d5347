// Stand-in for the live-chat SDK's pre-chat field: one value about the user sent with a chat
// request, under a key, shown to the agent when asked.
package chat;

public class UserDataField {
    public final String key;
    public final Object value;
    public final boolean displayToAgent;
    public final String label;

    public UserDataField(String key, Object value, boolean displayToAgent, String label) {
        this.key = key;
        this.value = value;
        this.displayToAgent = displayToAgent;
        this.label = label;
    }
}
