package com.soltator.jsonModels;

/**
 * How a search filters on grapes.
 */
public enum GrapeFilter {
    VARIETAL
}
