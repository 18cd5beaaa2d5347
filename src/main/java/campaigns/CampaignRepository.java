package campaigns;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

/** Where merchandising campaigns come from; a listener receives each campaign loaded. */
public final class CampaignRepository {

    public interface Listener {
        void onCampaignLoaded(MerchandizingCampaign campaign);
    }
}
