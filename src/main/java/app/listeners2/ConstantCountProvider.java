/*
 * Stateless singleton view-type provider that always reports view type 5 to SectionAdapter.
 */
package app.listeners2;

import section.SectionAdapter;

public final class ConstantCountProvider implements SectionAdapter.ViewTypeProvider {
    public static final ConstantCountProvider INSTANCE = new ConstantCountProvider();

    @Override
    public final int getViewType() {
        return 5;
    }
}
