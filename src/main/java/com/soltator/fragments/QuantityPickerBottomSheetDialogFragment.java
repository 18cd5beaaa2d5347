/*
 * Adds nothing of its own; all behaviour comes from BaseQuantityPickerFragment.
 */
package com.soltator.fragments;

import fragments.BaseQuantityPickerFragment;

public class QuantityPickerBottomSheetDialogFragment extends BaseQuantityPickerFragment {
}
