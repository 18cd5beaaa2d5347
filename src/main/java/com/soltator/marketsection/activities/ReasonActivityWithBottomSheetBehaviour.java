package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.activities.BaseActivity;
import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.marketsection.R;

import java.util.ArrayList;

import ixdatix.IxdaTixReasonAdapter;
import merchandising.ReasonSelector;
import section.SectionHost;

/**
 * Reason picker shown as a bottom sheet (extra "WINE_CLUB_REASON_TYPE", and for SUB_REASONS the
 * list under "WINE_CLUB_SUB_REASONS"). A picked row returns the reason and its type as the result;
 * dragging the sheet until it is hidden closes the activity.
 */
public class ReasonActivityWithBottomSheetBehaviour extends BaseActivity implements ReasonSelector.Listener {

    public enum ReasonType {
        CANCEL, SKIP, SUB_REASONS
    }

    public ReasonType reasonType;
    public ArrayList<IxdaTixReason> reasons;

    @Override
    @SuppressWarnings("unchecked")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reason_with_bottom_sheet_behaviour);
        reasonType = (ReasonType) getIntent().getSerializableExtra("WINE_CLUB_REASON_TYPE");
        reasons = (ArrayList<IxdaTixReason>) getIntent().getSerializableExtra("WINE_CLUB_SUB_REASONS");
        if (reasons == null) {
            reasons = reasonsOf(getResources().getStringArray(ReasonType.CANCEL.equals(reasonType) ? R.array.wine_club_cancel_reasons : R.array.wine_club_skip_reasons));
        }
        // A row returns its reason (MultiClickListener case 22).
        SectionHost host = new SectionHost();
        host.sections.add(new IxdaTixReasonAdapter(host, this, reasons, this, true, false));
        ((RecyclerView) findViewById(R.id.container)).setAdapter(host);
        BottomSheetBehavior.from(findViewById(R.id.container)).addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View v, int newState) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN)
                    supportFinishAfterTransition();
            }

            @Override
            public void onSlide(@NonNull View v, float slideOffset) {
            }
        });
    }

    /** The skip or cancel reasons, numbered from 1 in their order. */
    public static ArrayList<IxdaTixReason> reasonsOf(String[] texts) {
        ArrayList<IxdaTixReason> list = new ArrayList<>();
        for (int i = 0; i < texts.length; i++) {
            IxdaTixReason reason = new IxdaTixReason();
            reason.id = (long) (i + 1);
            reason.text = texts[i];
            list.add(reason);
        }
        return list;
    }
}
