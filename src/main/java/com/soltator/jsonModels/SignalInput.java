package com.soltator.jsonModels;

import java.util.Map;

/**
 * A signal: its kind, the object it is about and extra fields.
 */
public class SignalInput {

    public SignalType.Name name;
    public Long object_id;
    public Map<String, ?> metadata;

    public SignalInput(SignalType.Name name, Long objectId) {
        this.name = name;
        this.object_id = objectId;
    }

    public SignalInput(SignalType.Name name, Integer objectId, Map<String, ?> metadata) {
        this.name = name;
        this.object_id = objectId == null ? null : objectId.longValue();
        this.metadata = metadata;
    }
}
