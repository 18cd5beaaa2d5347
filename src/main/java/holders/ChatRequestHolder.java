package holders;

import support.LiveChatHelper;

/** A live chat request: who hears the answer, the screen asking and the topic. */
public class ChatRequestHolder implements LiveChatHelper.ChatRequest {
    public final Object listener;
    public final Object activity;
    public final Object topic;

    public ChatRequestHolder(Object listener, Object activity, Object topic) {
        this.listener = listener;
        this.activity = activity;
        this.topic = topic;
    }
}
