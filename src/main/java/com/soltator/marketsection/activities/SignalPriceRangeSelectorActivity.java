/*
 * Bottom-sheet screen where the user picks a usual per-bottle price range on a two-thumb slider. A
 * header restates the range as formatted prices. onCreate seeds the slider from the stored price
 * range. Each thumb move reformats the header through getMinPrice and getMaxPrice, which turn
 * thumb 0 and thumb 1 back into prices. Done stores the rounded range with its currency and closes
 * with RESULT_OK, while hiding the sheet closes with no result set.
 */
package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseActivity;
import com.soltator.marketsection.R;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.Range;

import io.apptik.widget.MultiSlider;

import java.util.Currency;

import pricerange.PriceRangeRepository;

import session.SessionManager;

public class SignalPriceRangeSelectorActivity extends BaseActivity
{
	public PriceRange priceRange;
	public MultiSlider priceSlider;
	public TextView headerView;
	public static final int defaultValue = 0;

	@Override public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_signal_price_range_selector);
		Window window = getWindow();
		window.setStatusBarColor(ContextCompat.getColor(getBaseContext(), android.R.color.transparent));

		BottomSheetBehavior sheetBehavior = BottomSheetBehavior.from(findViewById(R.id.container));
		BottomSheetBehavior.BottomSheetCallback mBottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback()
		{
			@Override public void onStateChanged(@NonNull View bottomSheet, int newState)
			{
				// Swiping the sheet fully down finishes the activity without calling setResult, so
				// the caller receives the default cancelled result.
				if(newState == BottomSheetBehavior.STATE_HIDDEN)
					supportFinishAfterTransition();
			}

			@Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {}
		};
		sheetBehavior.addBottomSheetCallback(mBottomSheetCallback);

		headerView = findViewById(R.id.header);

		priceSlider = findViewById(R.id.price_range_seek_bar);

		priceRange = PriceRangeRepository.getPriceRange();
		// When no price range is stored, the slider keeps its layout defaults and the header text
		// is not filled in.
		if(priceRange != null)
		{
			final Range defaults = priceRange.defaults;
			final float minPrice = defaults.minimum;
			final float maxPrice = defaults.maximum;

			// The slider's bounds come from the overall price_range. The thumbs start at the
			// defaults range, converted to slider positions by SessionManager.toSliderValue.
			priceSlider.setMin(priceRange.price_range.minimum, true, true);
			priceSlider.setMax(priceRange.price_range.maximum, true, true);

			// Thumb 0 holds the lower bound and thumb 1 the upper one, and getMinPrice and
			// getMaxPrice rely on this order.
			priceSlider.getThumb(0).setValue(SessionManager.toSliderValue(priceRange, minPrice));
			priceSlider.getThumb(1).setValue(SessionManager.toSliderValue(priceRange, maxPrice));

			setPriceText(
				SessionManager.formatPrice(Math.round(getMinPrice()), priceRange.currency, CoreApplication.locale, priceRange),
				SessionManager.formatPrice(Math.round(getMaxPrice()), priceRange.currency, CoreApplication.locale, priceRange)
			);
		}

		// Any thumb move rebuilds both header values from the current thumb positions rather than
		// from the single value passed in.
		priceSlider.setOnThumbValueChangeListener((multiSlider, thumb, thumbIndex, value) -> setPriceText(
				SessionManager.formatPrice(Math.round(getMinPrice()), priceRange.currency, CoreApplication.locale, priceRange),
				SessionManager.formatPrice(Math.round(getMaxPrice()), priceRange.currency, CoreApplication.locale, priceRange)
		));
		// Done keeps the picked range as the usual price and answers OK (request 9003).
		findViewById(R.id.done).setOnClickListener(v -> {
			// Prices are rounded to whole units before saving. Currency.getInstance expects an ISO
			// 4217 code and throws IllegalArgumentException for one it does not recognise.
			PriceRangeRepository.saveUsualPrice(Math.round(getMinPrice()), Math.round(getMaxPrice()), Currency.getInstance(priceRange.currency));
			setResult(RESULT_OK);
			supportFinishAfterTransition();
		});
	}

	public final void setPriceText(final String minPrice, final String maxPrice)
	{
		headerView.setText(getString(R.string.i_usually_spend_x_to_y_per_bottle, minPrice, maxPrice));
	}

	public final float getMinPrice()
	{
		// Converts thumb 0's slider position back into a price with SessionManager.toPrice. The
		// result is a float, which callers round.
		return SessionManager.toPrice(priceRange, priceSlider.getThumb(0).getValue());
	}
	public final float getMaxPrice()
	{
		return SessionManager.toPrice(priceRange, priceSlider.getThumb(1).getValue());
	}
}
