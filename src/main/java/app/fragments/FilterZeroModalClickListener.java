/*
 * Handles the continue button of the zero-results dialog: it applies the stored option at its row
 * position using the fragment's current filter, then records an analytics event that names that
 * filter and gives the option as the chosen value.
 */
package app.fragments;

import android.content.DialogInterface;

import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import analytics.Analytics;

import java.io.Serializable;

public final class FilterZeroModalClickListener implements DialogInterface.OnClickListener {
   public final FilterTypeFragment.OptionsAdapter adapter;
   public final int position;
   public final FilterSelectActivity.FilterOption option;

   public FilterZeroModalClickListener(FilterTypeFragment.OptionsAdapter adapter, int position, FilterSelectActivity.FilterOption option) {
      this.adapter = adapter;
      this.position = position;
      this.option = option;
   }

   @Override
   public final void onClick(DialogInterface dialog, int which) {
      FilterTypeFragment.OptionsAdapter adapter = this.adapter;
      int position = this.position;
      FilterSelectActivity.FilterOption option = this.option;
      adapter.applyOption(position, option, adapter.filterTypeFragment.currentFilter);
      Analytics analytics = Analytics.getInstance();
      Analytics.AnalyticsEvent event = Analytics.AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_ZERO_MODAL;
      // Properties alternate key and value, giving three pairs: event type Continue, the current
      // filter's name and the option's name.
      Serializable[] properties = new Serializable[]{"Event type", "Continue", "Filter", this.adapter.filterTypeFragment.currentFilter.name, "Value", option.name};
      analytics.track(event, properties);
   }
}
