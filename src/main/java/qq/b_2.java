package qq;

import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's GeneratedComponentManager under its shrunk name: t() answers the component.
 */
public interface b_2 extends GeneratedComponentManager<Object> {
    Object t();

    @Override
    default Object generatedComponent() {
        return t();
    }
}
