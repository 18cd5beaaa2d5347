package app.ui.listeners;

import com.soltator.jsonModels.Shipments;
import com.soltator.marketsection.activities.IxdaTixSubscriptionManagementActivity2;

import app.ixdatix.IxdaTixSubAdapter;

/**
 * Stores fetched shipments on the subscription management screen and refreshes its list when any
 * exist.
 */
public class ShipmentsCallback implements k10.d_2<Shipments>
{
	public final IxdaTixSubscriptionManagementActivity2 activity;

	public ShipmentsCallback(IxdaTixSubscriptionManagementActivity2 activity)
	{
		this.activity = activity;
	}

	@Override
	public void h(k10.b_2<Shipments> call, final k10.x_2<Shipments> response) {
		activity.progressBar.hide();
		// Shipments are stored only when response.a() holds. The refresh also needs a non-null sub
		// adapter.
		if (response.a()) {
			activity.shipments = response.b;
			if (activity.hasShipments()) {
				IxdaTixSubAdapter sectionAdapter = activity.adapter.subAdapter;
				if (sectionAdapter != null) {
					sectionAdapter.listAdapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void c(k10.b_2<Shipments> call, Throwable t) {
		activity.progressBar.hide();
	}
}
