/*
 * Two shared function instances: PARSE_LONG turns a decimal String into a Long, and KEY_STREAM
 * turns a HashMap into a stream of its keys.
 */
package app.fragments;

import java.util.HashMap;
import java.util.function.Function;

public final class ParseOrKeyStreamFunction implements Function {
    public static final ParseOrKeyStreamFunction KEY_STREAM;
    public static final ParseOrKeyStreamFunction PARSE_LONG;
    public final int kind;

    public ParseOrKeyStreamFunction(final int kind) {
        this.kind = kind;
    }

    @Override // java.util.function.Function
    public final Object apply(final Object s) {
        switch (this.kind) {
            case 0: {
                // Long.parseLong throws NumberFormatException for text that is not a decimal
                // number; the result is boxed to Long.
                return Long.parseLong((String) s);
            }
            // Every kind other than 0 takes this branch.
            default: {
                return ((HashMap) s).keySet().stream();
            }
        }
    }

    static {
        PARSE_LONG = new ParseOrKeyStreamFunction(0);
        KEY_STREAM = new ParseOrKeyStreamFunction(1);
    }
}
