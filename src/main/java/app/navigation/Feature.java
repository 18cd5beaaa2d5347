package app.navigation;

/**
 * Market features switched on by a flag of the same name.
 */
public enum Feature {
    worth_tasting_again;

    public OverrideKey key() {
        return OverrideKey.valueOf(name());
    }
}
