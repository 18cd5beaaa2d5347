package app.components;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import app.inject.ValueProvider;

/**
 * A set of values given by providers: until values exists, providers wait in pendingProviders.
 * Both are guarded by the set's own lock.
 */
public class LazyValueSet {
    public Set<Object> values;
    public final List<ValueProvider> pendingProviders = new ArrayList<>();
}
