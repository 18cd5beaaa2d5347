package overrides;

import app.navigation.OverrideResolver;

/**
 * Entry point for the device's overrides, answered by the app component.
 */
public interface OverrideProvider {
    OverrideResolver getOverrideResolver();
}
