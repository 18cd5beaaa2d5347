/*
 * Passes the result of a chat availability call to a ChatListener as a single true or false, taken
 * from AvailabilityResult.isAvailable.
 */
package support;

import android.app.Activity;

import async.CallImpl;
import chatconfig.ChatConfig;
import chatstatus.AvailabilityResult;

/** Tells the chat listener whether an agent can take the chat the config asks for. */
public class ChatAvailabilityHandler implements CallImpl.ResultHandler<AvailabilityResult> {
    public final LiveChatHelper.ChatListener listener;
    public final ChatConfig config;
    public final Activity activity;
    public final String topic;

    public ChatAvailabilityHandler(LiveChatHelper.ChatListener listener, ChatConfig config, Activity activity, String topic) {
        this.listener = listener;
        this.config = config;
        this.activity = activity;
        this.topic = topic;
    }

    @Override
    public void handleResult(CallImpl<AvailabilityResult> call, AvailabilityResult result) {
        // Without a listener the result is dropped.
        if (listener != null) {
            // A null result reports false, so the listener is answered either way; the call
            // argument is not read.
            listener.onChatAvailability(result != null && result.isAvailable());
        }
    }
}
