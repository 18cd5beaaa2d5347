package app.commerce;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedCases;

/**
 * Picks the mixed case a wine page offers.
 */
public class MixedCaseUtils {

    /** The first case that holds any wine; null when none does. */
    public static MixedCase findMixedCase(MixedCases mixedCases) {
        if (mixedCases == null || mixedCases.mixedCases == null) {
            return null;
        }
        for (MixedCase mixedCase : mixedCases.mixedCases) {
            if (mixedCase.contents != null && !mixedCase.contents.isEmpty()) {
                return mixedCase;
            }
        }
        return null;
    }
}
