package app.market;

import android.content.Intent;
import android.view.View;

import com.soltator.jsonModels.IxdaTix;
import com.soltator.marketsection.activities.IxdaTixMainActivity;

import analytics.Analytics;
import app.bands.BandType;
import app.navigation.IxdaTixTracker;

/**
 * The wine club banner's "learn more": opens the club's page for a result (7653).
 * (BandClickListener case 0.)
 */
public final class ClubBannerClickListener implements View.OnClickListener {
    public final IxdaTixBannerBand band;

    public ClubBannerClickListener(IxdaTixBannerBand band) {
        this.band = band;
    }

    @Override
    public void onClick(View v) {
        IxdaTixTracker.Event.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE.track(BandType.WINE_CLUB_BANNER);
        // The first item is the club the band's load handed on, so a tap is only valid once that
        // load has succeeded.
        IxdaTix ixdaTix = (IxdaTix) band.getItem(0);
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                "Band type", "Wine club banner",
                "Club ID", ixdaTix.id,
                "Action", "Open");
        Intent intent = new Intent(band.activity, IxdaTixMainActivity.class);
        intent.putExtra("wine_club_id", ixdaTix.id);
        intent.putExtra("wine_club", ixdaTix);
        intent.putExtra("show_usp_campaign", true);
        band.activity.startActivityForResult(intent, 7653);
        band.activity.overridePendingTransition(com.soltator.marketsection.R.anim.zoom_enter, com.soltator.marketsection.R.anim.zoom_enter);
    }
}
