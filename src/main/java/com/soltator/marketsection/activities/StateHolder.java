package com.soltator.marketsection.activities;

import states.LoadState;

/**
 * The outcome of a reorder.
 */
public class StateHolder {

    public final LoadState loadState;

    public StateHolder(LoadState loadState) {
        this.loadState = loadState;
    }
}
