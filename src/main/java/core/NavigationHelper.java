package core;

/**
 * The app's one navigation helper.
 */
public class NavigationHelper {

    private static final NavigationHelper INSTANCE = new NavigationHelper();

    public static NavigationHelper getInstance() {
        return INSTANCE;
    }
}
