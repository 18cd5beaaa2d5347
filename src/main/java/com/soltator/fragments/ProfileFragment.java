/*
 * Adds nothing of its own; all behaviour comes from ProfileBaseFragment.
 */
package com.soltator.fragments;

import app.fragments.ProfileBaseFragment;

public class ProfileFragment extends ProfileBaseFragment {
}
