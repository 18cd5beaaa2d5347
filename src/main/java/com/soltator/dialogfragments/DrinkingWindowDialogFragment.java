/*
 * Builds a dialog with two year pickers filled from a DrinkingWindow and reports the picked start
 * and end years to the hosting activity when OK is pressed. newInstance stores the starting years
 * in the arguments, so the dialog rebuilds with them after recreation. onCreateDialog inflates the
 * layout and sets up both pickers through year.
 */
package com.soltator.dialogfragments;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.NumberPicker;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.soltator.databasemanager.vivinomodels.DrinkingWindow;

import java.util.Calendar;

import soltator.web.app.R;

/**
 * Picks the years to drink a wine from and to; OK tells the screen's Listener.
 */
public class DrinkingWindowDialogFragment extends DialogFragment {

    public interface Listener {
        void onDrinkingWindowSelected(int startYear, int endYear);
    }

    public static DrinkingWindowDialogFragment newInstance(DrinkingWindow window) {
        DrinkingWindowDialogFragment fragment = new DrinkingWindowDialogFragment();
        Bundle args = new Bundle();
        int year = Calendar.getInstance().get(Calendar.YEAR);
        // A missing window or a missing year falls back to the current calendar year, so a window
        // with only a start keeps that start and uses this year as its end.
        args.putInt("start_year", window != null && window.getStart_year() != null ? window.getStart_year() : year);
        args.putInt("end_year", window != null && window.getEnd_year() != null ? window.getEnd_year() : year);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = requireActivity().getLayoutInflater().inflate(R.layout.dialog_drinking_window, null);
        final NumberPicker start = year(view, R.id.start_year, requireArguments().getInt("start_year"));
        final NumberPicker end = year(view, R.id.end_year, requireArguments().getInt("end_year"));
        return new AlertDialog.Builder(requireContext())
                .setTitle(R.string.drinking_window)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // A host that does not implement Listener is told nothing, and Cancel just
                    // closes the dialog.
                    if (getActivity() instanceof Listener) {
                        ((Listener) getActivity()).onDrinkingWindowSelected(start.getValue(), end.getValue());
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
    }

    private static NumberPicker year(View view, int id, int value) {
        NumberPicker picker = view.findViewById(id);
        // The bounds are set before the value because NumberPicker clamps the value to its current
        // range, and the default range would otherwise cut it off.
        picker.setMinValue(1900);
        picker.setMaxValue(2100);
        picker.setValue(value);
        return picker;
    }
}
