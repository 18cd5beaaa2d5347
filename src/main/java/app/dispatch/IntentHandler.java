package app.dispatch;

/**
 * Runs the actions a screen hands over.
 */
public class IntentHandler {
    public void dispatch(Runnable action) {
        action.run();
    }
}
