/*
 * Shows a refer-a-friend banner in the market list when remote config enables the referral program
 * and the API country code is not "se". loadData marks the band as checked and reports success
 * with an empty placeholder object, or reports an error. createViewHolder inflates the banner,
 * wires its action button and logs a show event. bindViewHolder fills in the friend discount
 * percent read from remote config.
 */
package app.market;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.navigation.ConfigKey;
import app.navigation.RemoteConfig;

import com.soltator.marketsection.R;

import app.bands.BandType;
import host.BandHost;
import analytics.Analytics;
import ixdatix.BaseBand;
import callbacks.ResultCallback;
import api.ApiClient;

import java.io.IOException;

public class ReferralBanner extends BaseBand {

	/**
	 * This is the threshold for the referral_program config value; the static initializer sets it
	 * to 0, so any positive value enables the banner.
	 */
	public static final int ZERO;
	public final Activity activity;
	public boolean checked;

	public ReferralBanner(BandHost bandHost, Activity activity) {
		super(bandHost);
		this.activity = activity;
	}

	@Override public BandType getBandType() {
		return BandType.REFERRAL_BANNER;
	}

	@Override
	public void loadData(final ResultCallback callback) throws IOException {
		// checked is set before the config test, so it is true after any call, whether the band
		// succeeds or fails.
		checked = true;
		if (RemoteConfig.getInstance().getLong(ConfigKey.referral_program) > ZERO && !"se".equals(ApiClient.getCountryCode())) {
			// The success payload carries no data, because the banner text is read from remote
			// config at bind time.
			callback.onSuccess(new Object());
		} else {
			callback.onError();
		}
	}

	@Override
	public void bindViewHolder(RecyclerView.ViewHolder hold, int i) {
		ReferralHolder holder = (ReferralHolder) hold;
		// Any exception while reading the config or formatting the string is ignored, and the
		// message view keeps its inflated text.
		try {

			Long friendDiscountPercent = Long.valueOf(RemoteConfig.getInstance().getLong(ConfigKey.referral_percent_friend));
			holder.messageView.setText(activity.getString(R.string.refer_a_friend_banner_message, friendDiscountPercent));
		} catch (Exception ignore) {
		}
	}

	@Override
	public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
		ReferralHolder holder = new ReferralHolder(inflateView(R.layout.binder_referral_banner, parent));
		holder.actionButton.setOnClickListener(new com.stripe.android.view.q_2(this, 29));
		// The show event is logged each time a view holder is created, and it includes the band's
		// current position.
		Analytics.getInstance().trackEvent(Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
				"Band type", "Referral program",
				"Position of the band", getPosition());
		return holder;
	}

	@Override
	public String getSubtitle() {
		return "Referral program";
	}

	public static class ReferralHolder extends RecyclerView.ViewHolder {

		public TextView messageView;
		public Button actionButton;

		public ReferralHolder(View itemView) {
			super(itemView);
			messageView = (TextView) itemView.findViewById(R.id.message);
			actionButton = (Button) itemView.findViewById(R.id.action);
		}
	}

	static {
		ZERO = 0;
	}
}
