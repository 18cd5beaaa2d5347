package com.soltator.models;

/**
 * The census segments config: the segments of the screens' triggers, then the general ones, in the
 * order they are tried.
 */
public class CensusConfig {
    public CensusSegment club_abandoned;
    public CensusSegment club_preview_abandoned;
    public CensusSegment club_subscribed;
    public CensusSegment club_preview_subscribed;
    public CensusSegment all_buying_options_viewers;
    public CensusSegment wine_page_with_buy_button_viewers;
    public CensusSegment buyers;
    public CensusSegment shoppers;
    public CensusSegment advanced_users;
    public CensusSegment cellar_users;
    public CensusSegment wishlisters;
    public CensusSegment raters;
    public CensusSegment scanners;
    public CensusSegment newbies;
}
