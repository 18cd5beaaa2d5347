package injection;

import navigation.OverrideStorage;

/**
 * Entry point for the overrides storage, answered by the app component.
 */
public interface OverridesEntryPoint {
    OverrideStorage overrideStorage();
}
