package vt;

import java.util.AbstractMap;
import java.util.Collections;
import java.util.Set;

/**
 * Kotlin's empty map under its shrunk name; a is the one instance.
 */
public final class v_2 extends AbstractMap<Object, Object> {
    public static final v_2 a = new v_2();

    private v_2() {
    }

    @Override
    public Set<Entry<Object, Object>> entrySet() {
        return Collections.emptySet();
    }
}
