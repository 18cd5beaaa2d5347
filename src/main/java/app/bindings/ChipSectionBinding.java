package app.bindings;

/**
 * A review's flavour chips section: chipsBinding holds the chip group's views.
 */
public final class ChipSectionBinding {
    public final Object chipsBinding;

    public ChipSectionBinding(Object chipsBinding) {
        this.chipsBinding = chipsBinding;
    }
}
