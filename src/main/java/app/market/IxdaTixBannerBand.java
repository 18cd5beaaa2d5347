/*
 * Market band whose loadData makes blocking API calls to pick the first wine club, stores that
 * club in shared preferences and passes it to the callback. The club is not passed if the user has
 * a subscription to it whose status is reported as anything but INACTIVE; that case, any failed
 * gate and any failed request all report an error instead, so no banner appears. createViewHolder
 * wires a looping intro video through VideoSurfaceListener, which keeps its MediaPlayer in the
 * player field, and a learn-more tap through BandClickListener kind 0. bindViewHolder and that
 * click both read item 0, the club passed to onResult, so both need a successful load first.
 */
package app.market;

import android.content.SharedPreferences;
import android.media.MediaPlayer;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscription;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;

import analytics.Analytics;
import app.bands.BandType;
import callbacks.ResultCallback;
import app.checkout.IxdaTixHelper;
import host.BandHost;
import app.navigation.OverrideKey;
import app.navigation.FeatureFlags;
import app.navigation.RemoteConfig;
import api.ApiClient;
import ixdatix.BaseBand;

import java.io.IOException;
import java.util.List;

public class IxdaTixBannerBand extends BaseBand {
    public final FragmentActivity activity;
    /**
     * Managed by VideoSurfaceListener: created when the video surface becomes available, released
     * and set back to null when it is destroyed.
     */
    public MediaPlayer player;
    /**
     * Set to true at the start of every loadData call, before any request, so it marks that a load
     * was attempted, not that it succeeded.
     */
    public boolean loaded;

    public IxdaTixBannerBand(BandHost messenger, FragmentActivity activity) {
        super(messenger);
        this.activity = activity;
    }

    @Override
    public BandType getBandType() {
        return BandType.WINE_CLUB_BANNER;
    }

    @Override
    public synchronized void loadData(ResultCallback callback) throws IOException {
        loaded = true;
        // The remote-config position defaults to 0, which keeps the banner off; it also needs the
        // entry-points flag to equal 1.
        int position = RemoteConfig.getInstance().getInt("wine_club_position", 0).intValue();
        if (position > 0) {
            if (FeatureFlags.getInstance().getLong(OverrideKey.wine_club_entry_points) == 1) {
                if (com.google.android.play.core.assetpacks.y0_2.H()) {
                    // Only the first club of a successful response is used; a successful but empty
                    // response clears the three stored club preferences.
                    retrofit2.Response apiResponse = ApiClient.getInstance().getService().getWineClubs(ApiClient.getCountryCode(), IxdaTixHelper.clubsFilter).execute();
                    if (apiResponse.isSuccessful()) {
                        List<IxdaTix> wineClubs = (List<IxdaTix>) apiResponse.body();
                        if (wineClubs != null && !wineClubs.isEmpty()) {
                            IxdaTix ixdaTix = wineClubs.get(0);
                            // These values are stored before the subscription check, so they hold
                            // the club even when the banner ends up hidden.
                            CoreApplication.instance.getPreferences().edit().putLong("AVAILABLE_WINE_CLUB_ID", ixdaTix.id).apply();
                            CoreApplication.instance.getPreferences().edit().putInt("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT", IxdaTixHelper.optionTwoBottleCount(ixdaTix)).apply();

                            retrofit2.Response subscriptionsResponse = ApiClient.getInstance().getService().getIxdaTixUserSubscriptions().execute();
                            if (subscriptionsResponse.isSuccessful()) {
                                List<IxdaTixSubscription> subscriptions = (List<IxdaTixSubscription>) subscriptionsResponse.body();
                                // WINE_CLUB_SUBSCRIBED records whether any subscription is active,
                                // while the loop below looks only at a subscription to this club.
                                CoreApplication.instance.getPreferences().edit().putBoolean("WINE_CLUB_SUBSCRIBED", IxdaTixHelper.hasActiveSubscription(subscriptions)).apply();

                                boolean subscribed = false;
                                if (subscriptions != null && !subscriptions.isEmpty()) {
                                    for (IxdaTixSubscription subscription : subscriptions) {
                                        // Stops at the first subscription to this club; if its
                                        // info request fails, subscribed stays false and the
                                        // banner is still shown.
                                        if (ixdaTix.id == subscription.ixdaTixId) {
                                            retrofit2.Response infoResponse = ApiClient.getInstance().getService().getSubscriptionInfo(ixdaTix.id, subscription.id).execute();
                                            if (infoResponse.isSuccessful()) {
                                                // Any status other than INACTIVE counts as
                                                // subscribed, and so does a null status, because
                                                // equals is called on the constant.
                                                subscribed = !SubscriptionStatus.INACTIVE.equals(((IxdaTixSubscriptionInfo) infoResponse.body()).status);
                                            }
                                            break;
                                        }
                                    }
                                }

                                if (!subscribed) {
                                    Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_SHOW_BAND,
                                            "Band type", getTrackingName(),
                                            "Club ID", ixdaTix.id);
                                    IxdaTixHelper.onClubShown(ixdaTix);
                                    callback.onResult(ixdaTix);
                                    // Returning skips the onError at the end; every other path
                                    // falls through to it, so unless a request throws, the
                                    // callback gets exactly one of onResult or onError.
                                    return;
                                }
                            }
                        } else {
                            // No wine clubs, clean up
                            SharedPreferences.Editor edit = CoreApplication.instance.getPreferences().edit();
                            // Removes what an earlier load stored, so readers of these keys no
                            // longer see a club when none is offered.
                            edit.remove("AVAILABLE_WINE_CLUB_ID").apply();
                            edit.remove("AVAILABLE_WINE_CLUB_OPTION_2_BOTTLE_COUNT").apply();
                            edit.remove("WINE_CLUB_SUBSCRIBED").apply();
                        }
                    }
                }
            }
        }
        // No club to show
        callback.onError();
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        IxdaTixBannerHolder banner = new IxdaTixBannerHolder(inflateView(R.layout.wine_club_banner, parent));
        // Playback can only start once the TextureView has a surface, so the player is created and
        // released in step with it by VideoSurfaceListener.
        banner.video.setSurfaceTextureListener(new VideoSurfaceListener(this, banner));
        // Listeners are attached once per holder; bindViewHolder only updates texts, so rebinding
        // leaves the video and click handlers in place.
        banner.learnMore.setOnClickListener(new BandClickListener(this, 0));
        banner.previewFirstBox.setVisibility(View.VISIBLE);
        banner.previewFirstBox.setOnClickListener(new com.stripe.android.paymentsheet.ui.b_2(this, 29));
        return banner;
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int i) {
        IxdaTixBannerHolder banner = (IxdaTixBannerHolder) holder;
        // Item 0 is the IxdaTix that loadData passed to onResult.
        IxdaTix ixdaTix = (IxdaTix) getItem(0);
        IxdaTixHelper.bindPriceTexts(ixdaTix, banner.discountText, banner.shippingText);
        IxdaTixHelper.bindDeliveryText(banner.deliveryText, R.string.six_bottles_every_six_weeks_skip_cancel, ixdaTix);
    }

    public String getTrackingName() {
        return "Wine club banner";
    }

    public static class IxdaTixBannerHolder extends RecyclerView.ViewHolder {
        public final TextureView video;
        public final View learnMore;
        public final View previewFirstBox;
        public final TextView discountText;
        public final TextView shippingText;
        public final TextView deliveryText;

        public IxdaTixBannerHolder(View itemView) {
            super(itemView);
            video = itemView.findViewById(R.id.video);
            learnMore = itemView.findViewById(R.id.learn_more);
            previewFirstBox = itemView.findViewById(R.id.preview_first_box);
            discountText = itemView.findViewById(R.id.discount_text);
            shippingText = itemView.findViewById(R.id.shipping_included_text);
            deliveryText = itemView.findViewById(R.id.delivery_and_skip_text);
        }
    }
}
