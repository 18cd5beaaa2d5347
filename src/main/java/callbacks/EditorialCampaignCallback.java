package callbacks;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

/**
 * Hands a loaded editorial campaign on to a band's load callback.
 */
public class EditorialCampaignCallback {
    public final ResultCallback callback;

    public EditorialCampaignCallback(ResultCallback callback) {
        this.callback = callback;
    }

    public void onCampaignLoaded(MerchandizingCampaign campaign) {
        callback.onSuccess(campaign);
    }

    public void onError() {
        callback.onError();
    }
}
