package navigation;

/**
 * Screen navigation of an activity.
 */
public class Navigator {
}
