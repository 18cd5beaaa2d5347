// Stand-in for the live-chat SDK's availability response handler: passes the answer of the
// client's request on to the availability call, and a failure as status UNKNOWN_ERROR.
package chatcore;

import async.CallImpl;
import chatstatus.AvailabilityResult;
import network.ChatClient;

public class ChatResponseHandler implements CallImpl.ResultHandler<AvailabilityResult>, CallImpl.ErrorHandler, CallImpl.CompletionHandler {
    public final ChatSession.Settings settings;
    public final CallImpl<AvailabilityResult> availability;
    public final Object request;
    public final ChatClient client;

    public ChatResponseHandler(ChatSession.Settings settings, CallImpl availability, Object request, ChatClient client) {
        this.settings = settings;
        this.availability = availability;
        this.request = request;
        this.client = client;
    }

    @Override
    public void handleResult(CallImpl<AvailabilityResult> call, AvailabilityResult result) {
        availability.setResult(result);
    }

    @Override
    public void handleError(CallImpl<?> call, Throwable error) {
        availability.setResult(new AvailabilityResult(AvailabilityResult.UNKNOWN_ERROR, settings.endpoint, null));
    }

    @Override
    public void handleComplete(CallImpl<?> call) {
    }
}
