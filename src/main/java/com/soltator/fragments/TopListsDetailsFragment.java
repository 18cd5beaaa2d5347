package com.soltator.fragments;

import app.fragments.TopListsDetailsFragmentBase;

/**
 * The top list details screen, injected through its Hilt-style base.
 */
public class TopListsDetailsFragment extends TopListsDetailsFragmentBase {
}
