package com.soltator.fragments;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.soltator.activities.VintageDetailsActivity;

/**
 * A section of the vintage page. state is the page's: the vintage shown and where the page was
 * opened from.
 */
public abstract class VintageBaseFragment extends Fragment {

    public static class State {
        public long vintageId;
        /** Where the vintage page was opened from (analytics and wishlist source). */
        public String source;
    }

    public State state = new State();

    public VintageBaseFragment(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof VintageDetailsActivity) {
            state = ((VintageDetailsActivity) context).state;
        }
    }
}
