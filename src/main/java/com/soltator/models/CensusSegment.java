package com.soltator.models;

import java.util.Map;

/**
 * One user segment of the census: whether it is switched on, and its survey by country code.
 */
public class CensusSegment {
    public boolean enabled;
    public Map<String, CensusSegmentConfig> countries;
}
