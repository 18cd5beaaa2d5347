package com.soltator.fragments;

import androidx.fragment.app.Fragment;

/**
 * Rating and review screen.
 */
public class DecimalReviewFragment extends Fragment {
    /** Flavour labels by flavour id. */
    public static final q.d_2<String> labels = new q.d_2<>();
}
