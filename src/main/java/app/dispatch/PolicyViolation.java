package app.dispatch;

/** A fragment strict-mode policy violation; with PENALTY_DEATH it is thrown. */
public class PolicyViolation extends RuntimeException {

    public PolicyViolation(String message) {
        super(message);
    }
}
