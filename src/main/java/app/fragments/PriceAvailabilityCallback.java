/*
 * A price listener that redraws the feed rows of one prefetched page once price data arrives.
 */
package app.fragments;

import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;

import app.navigation.PriceHelper;

public final class PriceAvailabilityCallback implements PriceHelper.Listener {
    /**
     * Holds the prefetch task; its adapter field is the adapter that gets redrawn.
     */
    public final ActivityFeedFragment.FeedPrefetchTask adapter;
    public final int start;
    public final int count;

    public PriceAvailabilityCallback(ActivityFeedFragment.FeedPrefetchTask adapter, int start, int count) {
        this.adapter = adapter;
        this.start = start;
        this.count = count;
    }

    @Override
    public final void onPriceAvailability(final PriceAvailabilityResponse priceAvailabilityResponse) {
        // The response content is not read here. With start 2 and count 25, positions 2 to 26 are
        // redrawn.
        adapter.adapter.notifyItemRangeChanged(start, count);
    }
}
