package app.navigation;

/**
 * State the app's screens share while it runs: when the market feed was last built.
 */
public class AppState {
    public long marketBuiltAt;
}
