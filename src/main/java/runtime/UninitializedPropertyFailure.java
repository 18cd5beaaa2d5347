package runtime;

/** Thrown when a property is read before it is set (Kotlin's UninitializedPropertyAccessException). */
public class UninitializedPropertyFailure extends RuntimeException {

    public UninitializedPropertyFailure(String message) {
        super(message);
    }
}
