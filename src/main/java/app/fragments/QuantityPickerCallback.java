/*
 * Single-method interface that hands a QuantityPickerBottomSheetDialogFragment to its implementer.
 */
package app.fragments;

import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;

public interface QuantityPickerCallback {
    void onQuantityPicked(QuantityPickerBottomSheetDialogFragment dialog);
}
