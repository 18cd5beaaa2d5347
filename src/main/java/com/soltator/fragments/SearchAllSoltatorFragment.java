package com.soltator.fragments;

import app.fragments.SearchAllSoltatorFragmentBase;

/**
 * The wine search results, injected through its Hilt-style base.
 */
public class SearchAllSoltatorFragment extends SearchAllSoltatorFragmentBase {
}
