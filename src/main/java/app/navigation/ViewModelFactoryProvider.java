package app.navigation;

/**
 * Where the screens' view models come from: the default factories, which build a view model from
 * its screen's saved state (the extras it was started with).
 */
public class ViewModelFactoryProvider {
    private static final ViewModelFactoryProvider INSTANCE = new ViewModelFactoryProvider();

    public static ViewModelFactoryProvider getInstance() {
        return INSTANCE;
    }
}
