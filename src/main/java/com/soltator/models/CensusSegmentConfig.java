package com.soltator.models;

/**
 * The survey a census segment links to.
 */
public class CensusSegmentConfig {
    public String url;
}
