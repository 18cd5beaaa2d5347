package app.navigation;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;

import java.util.Comparator;

/**
 * Orders band interactions, the latest recorded (highest id) first.
 */
public final class WineBandInteractionComparators {
    public static final Comparator<WineBandInteraction> BY_RECENCY = (a, b) -> Long.compare(id(b), id(a));

    static long id(WineBandInteraction interaction) {
        return interaction.getId() != null ? interaction.getId() : 0L;
    }
}
