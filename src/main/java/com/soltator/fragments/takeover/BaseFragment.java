package com.soltator.fragments.takeover;

import androidx.fragment.app.Fragment;

/**
 * A page of a full-screen takeover; its banner's button runs the banner's action and closes the
 * takeover (MultiClickListener case 13).
 */
public class BaseFragment extends Fragment {
}
