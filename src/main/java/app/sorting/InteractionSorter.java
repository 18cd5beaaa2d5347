/*
 * Sorts band interactions by weight, largest first, counting a missing weight as 0.
 */
package app.sorting;

import com.soltator.databasemanager.vivinomodels.WineBandInteraction;

import java.util.Comparator;

/**
 * Orders band interactions, the heaviest first.
 */
public final class InteractionSorter {
    /**
     * Comparing b with a reverses the order: weights 2.5, null and 1 sort as 2.5, 1, null.
     */
    public static final Comparator<WineBandInteraction> BY_WEIGHT = (a, b) -> Float.compare(weight(b), weight(a));

    static float weight(WineBandInteraction interaction) {
        return interaction.getWeight() != null ? interaction.getWeight() : 0f;
    }
}
