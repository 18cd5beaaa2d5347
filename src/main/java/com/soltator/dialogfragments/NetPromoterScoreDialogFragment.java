package com.soltator.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.soltator.views.NetPromoterRangeBar;

import app.callbacks.MultiListener;
import soltator.web.app.R;

/**
 * The net promoter survey: how likely the user is to recommend the app, from 0 to 10. Submit is
 * enabled once the thumb was moved; the end labels fade when the thumb reaches them.
 */
public class NetPromoterScoreDialogFragment extends DialogFragment {
    public NetPromoterRangeBar rangeBar;
    public TextView lowScoreLabel;
    public TextView highScoreLabel;
    public Button submitButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_net_promoter_score, container, false);
        rangeBar = view.findViewById(R.id.nps_range_bar);
        lowScoreLabel = view.findViewById(R.id.nps_low_label);
        highScoreLabel = view.findViewById(R.id.nps_high_label);
        submitButton = view.findViewById(R.id.nps_submit);
        submitButton.setEnabled(false);
        submitButton.setOnClickListener(v -> dismiss());
        rangeBar.setOnRangeBarChangeListener(new MultiListener(this, 1));
        return view;
    }
}
