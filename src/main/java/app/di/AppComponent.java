package app.di;

import app.navigation.AppState;

/**
 * Entry point to the app's shared state (AppComponentImpl answers it).
 */
public interface AppComponent {
    AppState getAppState();
}
