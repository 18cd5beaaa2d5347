package com.soltator.fragments;

/** A list of options to pick one from. */
public final class PickerFragment {

    public interface Listener {
        void onPositionSelected(int position);
    }
}
