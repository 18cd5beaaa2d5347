package sorting;

import java.util.Comparator;

import app.navigation.OverrideKey;

public final class Sorters {
    /** Override keys by name, as the tweaks screen lists them. */
    public static final Comparator<OverrideKey> OVERRIDE_KEY_ORDER = (a, b) -> a.toString().compareTo(b.toString());
}
