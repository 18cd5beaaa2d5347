package com.soltator.marketsection.fragments;

import androidx.fragment.app.Fragment;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * One page of a wine club's mixed case (MixedCasePagerAdapter). The wine club screens fill it in;
 * the review screen's shared runnable only needs its type.
 */
public class MixedCaseFragment extends Fragment {
    /** How the case's dates read, as the server sends them. */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("yyyy-MM-dd", Locale.US);

    /** The case's wines; a wine's reviewer opens their profile. */
    public static class CaseAdapter {
        public final MixedCaseFragment outer;

        public CaseAdapter(MixedCaseFragment outer) {
            this.outer = outer;
        }
    }
}
