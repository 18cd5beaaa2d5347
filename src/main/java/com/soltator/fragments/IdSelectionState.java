package com.soltator.fragments;

import java.util.HashSet;
import java.util.Set;

/**
 * The ids already taken; a filter on new ids passes only the others.
 */
public class IdSelectionState {
    public final Set<Long> selectedIds = new HashSet<>();
}
