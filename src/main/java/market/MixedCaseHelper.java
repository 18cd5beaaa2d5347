/*
 * Expands a mixed case into a flat list holding one vintage entry per bottle.
 */
package market;

import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.ArrayList;
import java.util.List;

/**
 * Mixed case helpers.
 */
public class MixedCaseHelper {

    /** One entry per bottle of the case: each wine repeated by its quantity. */
    public static List<VintageBackend> toBottles(MixedCase mixedCase) {
        List<VintageBackend> bottles = new ArrayList<>();
        // A null case, or one without contents, gives an empty list, never null.
        if (mixedCase == null || mixedCase.contents == null) {
            return bottles;
        }
        for (MixedContent content : mixedCase.contents) {
            // Contents without an item add no bottles.
            if (content.item == null) {
                continue;
            }
            // Each content adds its vintage quantity times, so contents with quantities 2 and 1
            // give three entries; a zero or negative quantity adds none.
            for (int i = 0; i < content.quantity; i++) {
                bottles.add(content.item.vintage);
            }
        }
        return bottles;
    }
}
