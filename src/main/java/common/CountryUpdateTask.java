/*
 * Runs one of three jobs chosen by type, with target, view and data cast differently in each case.
 * Types 4 and 5 block the calling thread, one with a database query and one with a synchronous
 * Retrofit call. Each posts its result with postValue and then counts down the view model's latch,
 * even after an error, so anything waiting on the latch is still released. Any other type writes
 * the user's alias into a promo fragment's view.
 */
package common;

import android.content.res.Resources;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.databasemanager.vivinomodels.Wine;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.WineIndexCheckoutPricesAndAvailability;
import com.soltator.jsonModels.CountryManager;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.SpannableTextView;

import app.events.VintageGroup;

import database.DaoProvider;

/**
 * Shows a country's answer on a screen, on the main thread; case 2: the promo's manager. Cases 4
 * and 5 are two of the vintage details' seven counted loads: the wine's vintages, and the wine's
 * checkout prices in the user's country and state.
 */
public final class CountryUpdateTask implements Runnable {
    public final Object target;
    public final Object view;
    public final Object data;
    public final int type;

    public CountryUpdateTask(Object target, Object view, Object data, int type) {
        this.target = target;
        this.view = view;
        this.data = data;
        this.type = type;
    }

    @Override
    public void run() {
        switch (type) {
            // Collects every stored vintage whose wine id matches and posts them as one group to
            // reviews.
            case 4: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                Wine wine = (Wine) data;
                try {
                    VintageGroup group = new VintageGroup(wine.getId());
                    group.id = wine.getId();
                    group.vintages = DaoProvider.getVintageDao().queryBuilder()
                            .where(VintageDao.Properties.Wine_id.eq(wine.getId())).list();
                    viewModel.reviews.postValue(group);
                } catch (Throwable ignored) {
                }
                // The count-down sits after the catch, so a failed query still counts toward the
                // latch.
                viewModel.loadLatch.countDown();
                break;
            }
            case 5: {
                VintageDetailsViewModel viewModel = (VintageDetailsViewModel) target;
                Resources resources = (Resources) view;
                Wine wine = (Wine) data;
                // Country and state come from saved preferences and are null if never set. The
                // state is turned into a code using the resources passed in as view.
                String country = CoreApplication.instance.getPreferences().getString("pref_key_country", null);
                String state = Address.getStateCode(CoreApplication.instance.getPreferences().getString("pref_key_state", null), resources);
                try {
                    retrofit2.Response<WineIndexCheckoutPricesAndAvailability> response =
                            viewModel.restInterface.getWineCheckoutPricesAndAvailability(wine.getId(), country, state).execute();
                    // Only a successful response with a body is posted. HTTP errors and empty
                    // bodies leave checkoutPrices as it was.
                    if (response.isSuccessful() && response.body() != null) {
                        viewModel.checkoutPrices.postValue(response.body());
                    }
                } catch (Throwable ignored) {
                }
                viewModel.loadLatch.countDown();
                break;
            }
            default:
                // Every type other than 4 and 5 reaches this branch, so target must be a
                // WinePromoFragment and data a CountryManager.
                WinePromoFragment fragment = (WinePromoFragment) target;
                CountryManager countryManager = (CountryManager) data;
                // Skips the text update when the fragment was detached before this runnable ran.
                if (fragment.isAdded()) {
                    ((SpannableTextView) view).setText(countryManager.user.getAlias());
                }
                break;
        }
    }
}
