package app.hilt.components;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * A holder of a component, as Hilt's GeneratedComponentManager.
 */
public interface HiltComponentManager extends GeneratedComponentManager<Object> {
}
