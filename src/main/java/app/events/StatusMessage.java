/*
 * Pairs a Status with a message string; the constructor takes the message first.
 */
package app.events;

import com.soltator.jsonModels.Status;

public class StatusMessage {

    public final Status status;
    public final String message;

    public StatusMessage(String message, Status status) {
        this.message = message;
        this.status = status;
    }
}
