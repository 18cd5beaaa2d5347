/*
 * Handles the checkout-prices response for one wine. Each entry that has an availability vintage
 * gets the response's market, adds a VintageEntry with its id and year, and stores a VintagePrices
 * holding it in activity.vintageHolders under the vintage id. Success and failure both end by
 * calling updateVintages and then onRequestFinished with the same wineId and vintages list.
 */
package com.soltator.activities;

import prices.VintagePrices;

import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Collects the vintages and their prices from the checkout prices response.
 */
public class WineIndexPricesCallback implements retrofit2.Callback<WineIndexCheckoutPricesAndAvailability> {

	public final BuyingOptionsActivity activity;
	public final long wineId;
	public final List vintages;
	
	public WineIndexPricesCallback(BuyingOptionsActivity activity, long wineId, List vintages) {
		this.activity = activity;
		this.wineId = wineId;
		this.vintages = vintages;
	}

	@Override
	public void onResponse(retrofit2.Call<WineIndexCheckoutPricesAndAvailability> call, Response<WineIndexCheckoutPricesAndAvailability> response) {
		
		// Stays null for an unsuccessful response or a missing body or vintages, which is the same
		// value the failure path passes.
		List<BuyingOptionsActivity.VintageEntry> vintageEntries = null;
		if (response.isSuccessful() && response.body() != null && response.body().vintages != null) {
			vintageEntries = new ArrayList<BuyingOptionsActivity.VintageEntry>();
			List<MerchantCheckoutPricesAndAvailability> vintageData = response.body().vintages;
			for (MerchantCheckoutPricesAndAvailability vintage : vintageData) {
				if (vintage.availability != null && vintage.availability.vintage != null) {
					// Copies the top-level market onto each entry before the entry is stored.
					vintage.market = response.body().market;
					vintageEntries.add(activity.new VintageEntry(vintage.availability.vintage.id, null, vintage.availability.vintage.year));
					VintagePrices vintagePrices = new VintagePrices();
					vintagePrices.add(vintage);
					activity.vintageHolders.put(vintage.availability.vintage.id, vintagePrices);
				}
			}
		}
		
		BuyingOptionsActivity.updateVintages(activity, wineId, vintageEntries, vintages);
		BuyingOptionsActivity.onRequestFinished(activity, wineId);
	}

	@Override
	public void onFailure(retrofit2.Call<WineIndexCheckoutPricesAndAvailability> call, Throwable t) {
		
		// Network or parsing failures report no entries but still mark the request finished.
		BuyingOptionsActivity.updateVintages(activity, wineId, null, vintages);
		BuyingOptionsActivity.onRequestFinished(activity, wineId);
	}
	
}
