/*
 * Adds a static shop heading band that always reports success with an empty placeholder item. Its
 * only runtime logic is in bindViewHolder, which adds top padding only when the heading sits at
 * adapter position 0 and sets it to zero everywhere else.
 */
package app.market;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.views.Util;

import app.bands.BandType;
import host.BandHost;
import ixdatix.BaseBand;
import callbacks.ResultCallback;
import api.ApiClient;

import java.io.IOException;

public class ShopTitle extends BaseBand {


	public ShopTitle(BandHost bandHost) {
		super(bandHost);
	}

	@Override public BandType getBandType() {
		return BandType.SHOP_TITLE;
	}

	@Override
	public synchronized void loadData(final ResultCallback callback) throws IOException {
		callback.onSuccess(new Object());
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder hold, int i) {
		ShopTitleHolder holder = (ShopTitleHolder) hold;
		// Top padding is 24 dp by default and 48 dp when the API country code equals "us",
		// ignoring case. Util.dpToPx converts the value to pixels for the device.
		int paddingPx = 24;
		if ("us".equalsIgnoreCase(ApiClient.getCountryCode())) {
			paddingPx = 48;
		}
		// Only the first item gets top padding
		holder.itemView.setPadding(0, holder.getAdapterPosition() == 0 ? Util.dpToPx(holder.itemView.getContext(), paddingPx) : 0, 0, 0);
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		return new ShopTitleHolder(inflateView(R.layout.shop_title, parent));
	}

	@Override
	public String getSubtitle() {
		return null;
	}

	public class ShopTitleHolder extends RecyclerView.ViewHolder {

		public ShopTitleHolder(View itemView) {
			super(itemView);
		}
	}
}
