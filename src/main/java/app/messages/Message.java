/*
 * Base for messages that report their serialized size and write themselves to an OutputWriter.
 */
package app.messages;

import java.io.IOException;

import app.output.OutputWriter;

/** A message written in its binary form. */
public abstract class Message {

    public abstract int getSerializedSize();

    public abstract void writeTo(OutputWriter writer) throws IOException;

    /**
     * Error text that names the concrete subclass and the target.
     */
    public String describeError(String target) {
        return "Serializing " + getClass().getName() + " to a " + target + " threw an IOException.";
    }
}
