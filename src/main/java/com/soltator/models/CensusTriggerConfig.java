/*
 * Holds seven CensusSegment fields, each null until filled; the six after app_launch share their
 * names with fields of CensusConfig.
 */
package com.soltator.models;

/**
 * Which survey segments are switched on.
 */
public class CensusTriggerConfig {
    public CensusSegment app_launch;
    public CensusSegment club_abandoned;
    public CensusSegment club_preview_abandoned;
    public CensusSegment club_subscribed;
    public CensusSegment club_preview_subscribed;
    public CensusSegment all_buying_options_viewers;
    public CensusSegment wine_page_with_buy_button_viewers;
}
