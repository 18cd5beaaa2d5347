package app.async;

/** The outcome of work run elsewhere. */
public interface Task {
    boolean isSuccessful();

    /** Why the work failed; null when it succeeded. */
    Exception getException();
}
