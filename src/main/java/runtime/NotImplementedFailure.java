package runtime;

/** Thrown where an operation is not implemented (Kotlin's NotImplementedError). */
public class NotImplementedFailure extends Error {

    public NotImplementedFailure() {
        super("An operation is not implemented.");
    }
}
