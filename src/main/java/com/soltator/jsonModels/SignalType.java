package com.soltator.jsonModels;

/**
 * Kinds of signal the app sends about what the user looks at or reports.
 */
public class SignalType {

    public enum Name {
        UWP_GRAPE_LOOKUP,
        UWP_STYLE_LOOKUP,
        UGC_REPORT,
        NEGATIVE_PREFERENCE,
        POSITIVE_PREFERENCE
    }
}
