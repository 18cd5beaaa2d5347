package app.failures;

import java.util.List;

/** Raises the failures collected while running several steps. */
public final class Failures {
    /** Does nothing for a null or empty list; one failure is rethrown as it is, several together. */
    public static void throwIfAny(List<Throwable> errors) {
        if (errors == null || errors.isEmpty()) {
            return;
        }
        Throwable first = errors.get(0);
        if (errors.size() > 1) {
            RuntimeException all = new RuntimeException(errors.size() + " failures");
            for (Throwable e : errors) {
                all.addSuppressed(e);
            }
            throw all;
        }
        if (first instanceof RuntimeException) {
            throw (RuntimeException) first;
        }
        if (first instanceof Error) {
            throw (Error) first;
        }
        throw new RuntimeException(first);
    }
}
