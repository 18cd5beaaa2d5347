/*
 * Holds a merchandising campaign's load as observable values: the campaign itself, its load state
 * and a loading flag.
 */
package viewmodels;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import states.LoadState;

/** A merchandising campaign being loaded, and where its loading stands. */
public class CampaignViewModel extends ViewModel {
    public final MutableLiveData<LoadState> loadState = new MutableLiveData<>();
    public final MutableLiveData<MerchandizingCampaign> campaignLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> loading = new MutableLiveData<>();

    public void finishLoading() {
        // postValue can be called from a background thread, and observers see false later on the
        // main thread.
        loading.postValue(false);
    }
}
