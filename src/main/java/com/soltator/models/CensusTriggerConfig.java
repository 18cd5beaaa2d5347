package com.soltator.models;

/**
 * Which survey segments are switched on.
 */
public class CensusTriggerConfig {
    public Segment app_launch;
    public Segment club_abandoned;
    public Segment club_preview_abandoned;
    public Segment club_subscribed;
    public Segment club_preview_subscribed;
    public Segment all_buying_options_viewers;
    public Segment wine_page_with_buy_button_viewers;

    public static class Segment {
        public boolean enabled;
    }
}
