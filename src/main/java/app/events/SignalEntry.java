/*
 * Pairs a string key with a SignalType.Name value, both public and reassignable.
 */
package app.events;

import com.soltator.jsonModels.SignalType;

public class SignalEntry {
    public String key;
    public SignalType.Name type;

    public SignalEntry(String key, SignalType.Name type) {
        this.key = key;
        this.type = type;
    }
}
