package app.listeners2;

import com.soltator.activities.MainActivity;

/**
 * The app component's injector for the main screen.
 */
public interface MainActivityInjector {
    void injectMainActivity(MainActivity activity);
}
