package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/** The rating part of the review screen; it tells its host when the rating changed. */
public class DecimalRatingFragment extends Fragment {
    public Host host = new Host();

    /** The screen holding the rating. */
    public static class Host {
        public boolean ratingChanged;
    }

    public interface Listener {
        void onRatingChanged(String rating);
    }
}
