/*
 * Retrofit callback for a shipments request made by IxdaTixSubscriptionManagementActivity2. Both
 * outcomes hide the activity's progress bar. A successful response also stores the body on the
 * activity and, when it holds shipments, redraws the sub adapter's list.
 */
package app.ui.listeners;

import com.soltator.jsonModels.Shipments;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;

import app.ixdatix.IxdaTixSubAdapter;

public class ShipmentsCallback implements retrofit2.Callback<Shipments>
{
	public final IxdaTixSubscriptionManagementActivity2 activity;

	public ShipmentsCallback(IxdaTixSubscriptionManagementActivity2 activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(retrofit2.Call<Shipments> call, final retrofit2.Response<Shipments> response) {
		// The progress bar is hidden before anything else, so it also goes away when the response
		// is an HTTP error.
		activity.progressBar.hide();
		// Shipments are stored only when response.isSuccessful() holds. The refresh also needs a non-null sub
		// adapter.
		if (response.isSuccessful()) {
			activity.shipments = response.body();
			if (activity.hasShipments()) {
				IxdaTixSubAdapter sectionAdapter = activity.adapter.subAdapter;
				if (sectionAdapter != null) {
					sectionAdapter.listAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onFailure(retrofit2.Call<Shipments> call, Throwable t) {
		// Retrofit calls this for network or conversion failures, which leave the activity's
		// shipments untouched.
		activity.progressBar.hide();
	}
}
