package common;

/** Runs an action; the callback shows the message the action ends with. */
public final class ActionRunner {

    public interface Callback {
        void showMessage(String message);
    }
}
