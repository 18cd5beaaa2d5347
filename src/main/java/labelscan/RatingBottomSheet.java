/*
 * A bottom sheet for picking a rating, which passes the chosen value to the host activity.
 * newInstance stores only ids and flags in the fragment arguments, so they survive the fragment
 * being re-created. onCreateView sets the bar's step from decimal_rating. The rate button hands a
 * positive rating to the activity when it implements RatingController.Listener, then closes the
 * sheet.
 */
package labelscan;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.databasemanager.vivinomodels.LabelScan;

import rating.RatingController;
import soltator.web.app.R;

/**
 * Picks a rating (tenths with the decimal rating, else halves) and hands it to the screen's
 * RatingController.Listener.
 */
public class RatingBottomSheet extends BottomSheetDialogFragment {

    public static RatingBottomSheet newInstance(Long localUserVintageId, Long vintageId, LabelScan labelScan, boolean decimalRating, boolean fromLabel) {
        RatingBottomSheet sheet = new RatingBottomSheet();
        Bundle args = new Bundle();
        // A null id is left out of the bundle entirely rather than stored.
        if (localUserVintageId != null) {
            args.putLong("LOCAL_USER_VINTAGE_ID", localUserVintageId);
        }
        if (vintageId != null) {
            args.putLong("VINTAGE_ID", vintageId);
        }
        if (labelScan != null) {
            // Only the scan's local id is kept, not the scan object.
            args.putLong("local_label_id", labelScan.getLocal_id());
        }
        args.putBoolean("decimal_rating", decimalRating);
        args.putBoolean("from_label", fromLabel);
        sheet.setArguments(args);
        return sheet;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.rating_bottom_sheet, container, false);
        final RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        // With decimal rating the bar moves in steps of 0.1, otherwise in steps of 0.5.
        ratingBar.setStepSize(requireArguments().getBoolean("decimal_rating") ? 0.1f : 0.5f);
        view.findViewById(R.id.rate_button).setOnClickListener(v -> {
            // A zero rating, or an activity that is not a listener, leaves the sheet open and
            // reports nothing.
            if (ratingBar.getRating() > 0 && getActivity() instanceof RatingController.Listener) {
                ((RatingController.Listener) getActivity()).onRatingSet(ratingBar.getRating(), true);
                dismiss();
            }
        });
        return view;
    }
}
