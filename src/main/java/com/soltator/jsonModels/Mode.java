package com.soltator.jsonModels;

/**
 * How a label scan is kept once uploaded.
 */
public enum Mode {
    LISTED,
    PERSISTED
}
