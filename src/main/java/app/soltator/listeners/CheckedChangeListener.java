package app.soltator.listeners;

import android.view.View;

import com.google.android.material.chip.ChipGroup;

import app.adapters.TasteProfileAdapter;

/** Checked-chip listener of a chip group, chosen by its case number. */
public final class CheckedChangeListener implements ChipGroup.OnCheckedChangeListener {
    public final Object target;
    public final int kind;

    public CheckedChangeListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(ChipGroup group, int checkedId) {
        switch (kind) {
            case 8:
                // TasteProfileAdapter: the chip now chosen; none (-1) keeps the last one.
                if (checkedId != View.NO_ID) {
                    ((TasteProfileAdapter) target).selectedChipId = checkedId;
                }
                break;
            default:
                break;
        }
    }
}
