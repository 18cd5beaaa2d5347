/*
 * A questionnaire step that shows a price range picker with a confirm button. onAttach keeps the
 * host as listener when it implements PriceRangeSelectionListener, which receives the start, end
 * and currency of a range. onViewCreated builds the picker on the inflated view, binds it, and
 * gives the confirm button a listener that holds both this fragment and the picker, so the range
 * can be read when the button is tapped.
 */
package com.soltator.marketsection.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.marketsection.R;

import java.util.Currency;

import pickers.PriceRangePicker;
import app.ui.actions.ActionClickListener;


public class TasteProfileQuestionnairePriceRangeFragment extends Fragment {

    public static final int DEFAULT_RANGE = 0;

    public interface PriceRangeSelectionListener {
        void onPriceRangeSelected(int start, int end, Currency currency);
    }

    /**
     * Stays null when the host context does not implement PriceRangeSelectionListener.
     */
    public PriceRangeSelectionListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof PriceRangeSelectionListener) {
            listener = (PriceRangeSelectionListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_taste_profile_questionnaire_price_range, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        View confirm = view.findViewById(R.id.confirm);
        PriceRangePicker rangePicker = new PriceRangePicker(
            view,
            null
        );
        rangePicker.bind(null);
        // The confirm listener gets the picker itself, so it reads whatever range is set at click
        // time.
        confirm.setOnClickListener(new ActionClickListener(this, rangePicker, 16));
    }
}
