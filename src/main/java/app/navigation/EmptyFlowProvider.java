/*
 * Factory that ignores its scope and parameters and always returns null; it is available as a
 * static instance.
 */
package app.navigation;

import di.FactoryScope;
import di.InstanceFactory;

public final class EmptyFlowProvider implements InstanceFactory {
    public static final EmptyFlowProvider instance = new EmptyFlowProvider();

    @Override
    public final Object create(FactoryScope scope, androidx.lifecycle.g0_2 parameters) {
        return null;
    }
}
