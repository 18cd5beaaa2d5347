/*
 * newInstance stores the starting and maximum quantities as arguments of the concrete
 * QuantityPickerBottomSheetDialogFragment, and onCreateView reads them back into the picker. The
 * OK button looks for a callback in the parent fragment first, then the activity. It hands the
 * callback the sheet so it can read getQuantity, and it dismisses the sheet whether or not a
 * callback was found.
 */
package fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;

import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.fragments.QuantityPickerBottomSheetDialogFragment;

import app.fragments.QuantityPickerCallback;
import soltator.web.app.R;

/**
 * A bottom sheet to pick a number of bottles. OK hands the sheet to the parent fragment, or else
 * the activity, when it is a QuantityPickerCallback, then closes the sheet.
 */
public class BaseQuantityPickerFragment extends BottomSheetDialogFragment {

    public static final String ARG_QUANTITY = "quantity";
    public static final String ARG_MAX_QUANTITY = "max_quantity";

    public NumberPicker picker;

    /**
     * Returns the subclass, so the cast in the OK handler holds for sheets built here.
     */
    public static QuantityPickerBottomSheetDialogFragment newInstance(int quantity, int maxQuantity) {
        QuantityPickerBottomSheetDialogFragment fragment = new QuantityPickerBottomSheetDialogFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_QUANTITY, quantity);
        args.putInt(ARG_MAX_QUANTITY, maxQuantity);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_quantity_picker, container, false);
        picker = view.findViewById(R.id.quantity_picker);
        // The range is 1 to max_quantity, or to 24 when that argument is absent. The start value
        // defaults to 1.
        picker.setMinValue(1);
        picker.setMaxValue(requireArguments().getInt(ARG_MAX_QUANTITY, 24));
        picker.setValue(requireArguments().getInt(ARG_QUANTITY, 1));
        view.findViewById(R.id.quantity_ok).setOnClickListener(v -> {
            QuantityPickerCallback callback = getParentFragment() instanceof QuantityPickerCallback
                    ? (QuantityPickerCallback) getParentFragment()
                    : getActivity() instanceof QuantityPickerCallback ? (QuantityPickerCallback) getActivity() : null;
            if (callback != null) {
                // The callback reads the value through getQuantity before dismiss runs.
                callback.onQuantityPicked((QuantityPickerBottomSheetDialogFragment) this);
            }
            dismiss();
        });
        return view;
    }

    /**
     * Valid only after onCreateView has set picker. Before that, picker is null and this throws.
     */
    public int getQuantity() {
        return picker.getValue();
    }
}
