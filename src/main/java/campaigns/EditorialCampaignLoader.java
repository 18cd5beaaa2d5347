package campaigns;

import callbacks.EditorialCampaignCallback;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

/**
 * Hands the market's editorial campaign to the bands that show it. The campaign is the one the
 * market's campaigns put here; with none, the load ends in an error and the band stays hidden.
 */
public class EditorialCampaignLoader {
    public static EditorialCampaignLoader instance;

    public volatile MerchandizingCampaign campaign;

    public void load(EditorialCampaignCallback callback) {
        MerchandizingCampaign current = campaign;
        if (current != null && current.type == MerchandizingCampaign.Type.ARTICLE) {
            callback.onCampaignLoaded(current);
        } else {
            callback.onError();
        }
    }
}
