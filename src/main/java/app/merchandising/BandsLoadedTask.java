package app.merchandising;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;

import java.util.Iterator;
import java.util.List;

import app.bands.BandType;

/**
 * On the main thread, after a band's load ended without a row: once the number-one-wine super
 * card is through, the campaigns waiting to go in or below the super cards go in above the
 * loading row; then the loading row moves on. (DispatchTask case 11.)
 */
public final class BandsLoadedTask implements Runnable {
    public final RatingUpdateCallback target;
    public final BandType bandType;

    public BandsLoadedTask(RatingUpdateCallback target, BandType bandType) {
        this.target = target;
        this.bandType = bandType;
    }

    @Override
    public void run() {
        MerchandizingAdapter adapter = target.merchandizingAdapter;
        if (BandType.SUPER_CARD_NUMBER_ONE_WINE.equals(bandType)) {
            List<MerchandizingCampaign> pending = adapter.pendingCampaigns;
            synchronized (adapter) {
                Iterator<MerchandizingCampaign> iterator = pending.iterator();
                while (iterator.hasNext()) {
                    MerchandizingCampaign campaign = iterator.next();
                    MerchandizingConfig.Location location = campaign.config.location;
                    if (location != null && (MerchandizingConfig.Section.IN_SUPERCARDS.equals(location.getSection())
                            || MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(location.getSection()))) {
                        adapter.insertCampaign(adapter.getLoadingIndex(), campaign);
                        iterator.remove();
                    }
                }
            }
        }
        adapter.removeLoadingItem();
    }
}
