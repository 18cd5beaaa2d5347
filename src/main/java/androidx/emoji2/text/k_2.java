package androidx.emoji2.text;

import android.view.View;

import com.soltator.activities.WhyNotRegisterActivity;

import app.market.ProfileMarketBand;
import org.greenrobot.eventbus.EventBus;

/**
 * Deferred task of a screen, chosen by its case number.
 */
public final class k_2 implements Runnable {
    public final Object target;
    public final int caseId;

    public k_2(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void run() {
        switch (caseId) {
            case 6:
                // WhyNotRegisterActivity.showOfflineError: the message at the bottom comes into view.
                ((WhyNotRegisterActivity) target).scrollView.fullScroll(View.FOCUS_DOWN);
                return;
            case 12:
                // ProfileScreenFragment: the restock band loaded, it shows.
                ((ProfileMarketBand) target).show();
                return;
            case 8:
                // TasteProfileAdapter: the grape chip, the first one shown, is chosen.
                ((android.widget.CompoundButton) target).performClick();
                return;
            case 7:
                // WineListResultActivity: the results shown, loading ends.
                ((com.soltator.activities.WineListResultActivity) target).setLoading(false);
                return;
            case 15:
                // TokenFetcher: the Google account gave no token, so there is no account to log in.
                EventBus.getDefault().post(new app.events.OptionHolder(null));
                return;
            case 18: {
                // VintageDetailsViewModel: the stored vintage is shown; it is fetched again with its sections.
                com.soltator.viewModels.VintageDetailsViewModel viewModel = (com.soltator.viewModels.VintageDetailsViewModel) target;
                viewModel.loadVintageById(viewModel.vintage.getId());
                viewModel.loadVintageDetails(com.soltator.MyApplication.current.getResources(), viewModel.vintage, true);
                return;
            }
            default:
                return;
        }
    }
}
