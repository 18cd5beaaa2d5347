package com.google.android.gms.internal.auth;

import androidx.work.Data;

import java.util.Map;

/** Shrunk helper: a worker's input data. */
public final class a_2 {
    private a_2() {
    }

    /** The map's entries as WorkManager input data. */
    public static Data c(Map<String, ?> values) {
        Data.Builder builder = new Data.Builder();
        for (Map.Entry<String, ?> entry : values.entrySet()) {
            builder.put(entry.getKey(), entry.getValue());
        }
        return builder.build();
    }
}
