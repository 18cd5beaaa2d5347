/*
 * Handles a click on one filter option row. When the adapter asks for confirmation, the option
 * would yield zero results and the option is not already selected, a non-cancelable dialog asks
 * first, and FilterZeroModalClickListener handles its continue button; otherwise the option is
 * applied at once. The adapter, option, row position and filter are fixed at construction, so each
 * row needs its own listener.
 */
package app.fragments;

import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.stripe.android.view.m_2;
import com.soltator.activities.FilterSelectActivity;
import com.soltator.fragments.FilterTypeFragment;

import app.filters.FilterCategory;

import soltator.web.app.R;

public final class FilterFacetClickListener implements View.OnClickListener {
   public final FilterTypeFragment.OptionsAdapter adapter;
   public final FilterSelectActivity.FilterOption option;
   public final int position;
   public final FilterCategory filter;

   public FilterFacetClickListener(FilterTypeFragment.OptionsAdapter adapter, FilterSelectActivity.FilterOption option, int position, FilterCategory filter) {
      this.adapter = adapter;
      this.option = option;
      this.position = position;
      this.filter = filter;
   }

   @Override
   public final void onClick(View view) {
      FilterTypeFragment.OptionsAdapter adapter = this.adapter;
      FilterSelectActivity.FilterOption option = this.option;
      int position = this.position;
      FilterCategory filter = this.filter;
      // All three conditions must hold for the dialog, so clicking an already selected option goes
      // straight to applyOption.
      if(adapter.confirmEmptyResults && adapter.resultCount(option) == 0 && !FilterTypeFragment.isOptionSelected(adapter.filterTypeFragment, option)) {
         // Ask before applying an option that leaves no results
         AlertDialog.Builder builder = new AlertDialog.Builder(adapter.filterTypeFragment.getContext());
         builder.setTitle(R.string.facet_no_results_title);
         builder.setMessage(adapter.filterTypeFragment.getString(R.string.facet_no_results_subtitle, new Object[]{option.name}));
         // Continuing applies the option with the fragment's current filter rather than this
         // listener's captured filter field.
         DialogInterface.OnClickListener continueListener = new FilterZeroModalClickListener(adapter, position, option);
         builder.setPositiveButton(R.string.continue_button, continueListener);
         DialogInterface.OnClickListener cancelListener = new m_2(adapter, option, 1);
         builder.setNegativeButton(R.string.cancel, cancelListener);
         // Not cancelable, so the dialog closes only through one of its two buttons.
         builder.setCancelable(false);
         builder.show();
      } else {
         adapter.applyOption(position, option, filter);
      }

   }
}
