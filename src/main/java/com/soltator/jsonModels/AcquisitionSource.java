package com.soltator.jsonModels;

/**
 * Where a user came to the app from.
 */
public enum AcquisitionSource {
    ORGANIC
}
