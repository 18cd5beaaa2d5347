package com.soltator.fragments;

import app.fragments.HomeFeedBaseFragment;

/** The main screen's home tab: the activity feed. */
public class HomeFeedFragment extends HomeFeedBaseFragment {
}
