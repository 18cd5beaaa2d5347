package com.soltator.jsonModels;

/**
 * How a scanned photo is kept: listed among the user's wines, or kept for a later step.
 */
public enum Mode {
    LISTED, PERSISTED
}
