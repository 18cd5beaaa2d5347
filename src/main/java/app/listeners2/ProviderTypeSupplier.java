/*
 * View-type provider for SectionAdapter with two shared instances. PRIMARY, mode 0, reports type
 * 1. SECONDARY, like any other mode, reports type 6.
 */
package app.listeners2;

import section.SectionAdapter;

public final class ProviderTypeSupplier implements SectionAdapter.ViewTypeProvider {
    public static final ProviderTypeSupplier PRIMARY = new ProviderTypeSupplier(0);
    public static final ProviderTypeSupplier SECONDARY = new ProviderTypeSupplier(1);

    public final int mode;

    public ProviderTypeSupplier(int mode) {
        this.mode = mode;
    }

    @Override
    public final int getViewType() {
        switch (mode) {
            case 0:
                return 1;
            default:
                return 6;
        }
    }
}
