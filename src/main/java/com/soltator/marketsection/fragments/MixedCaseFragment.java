package com.soltator.marketsection.fragments;

import androidx.fragment.app.Fragment;

/**
 * One page of a wine club's mixed case (MixedCasePagerAdapter). The wine club screens fill it in;
 * the review screen's shared runnable only needs its type.
 */
public class MixedCaseFragment extends Fragment {
}
