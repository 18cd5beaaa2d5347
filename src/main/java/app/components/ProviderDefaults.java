package app.components;

import app.inject.ValueProvider;

/** The placeholder a deferred provider holds until its real provider arrives. */
public final class ProviderDefaults {
    public static final ValueProvider emptyProvider = () -> null;
}
