package eventbus;

/**
 * Event channel of an activity.
 */
public class IntentHandler {
}
