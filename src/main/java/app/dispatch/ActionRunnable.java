/*
 * Packs a small action and its two operands into a Runnable so it can be posted to a handler, an
 * executor or the UI thread; run() casts first and second to the types the chosen kind expects and
 * performs that action. The kinds cover strict-mode violations, lazy value registration, UI
 * callbacks for the account, splash, map, address, search and price screens, a database save of
 * explore results, a vintage sync and a self-rescheduling banner rotation. Some kinds are the
 * receiving end of other runnables: DispatchRunnable kind 15 posts kind 9 here, and kind 12 here
 * posts a DispatchTask back to the UI thread.
 */
package app.dispatch;

import android.content.Intent;
import android.graphics.Point;
import android.location.Address;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ViewAnimator;

import app.addresses.AddressSelectionListener;
import app.banners.BannerRotator;
import app.checkout.GeocodeHandler;
import app.common.CommonUtils;
import app.components.LazyValueSet;
import coroutines.Builders;
import coroutines.Dispatchers;
import database.DaoProvider;
import app.events.EventChannel;
import app.fragments.SearchAllSoltatorFragment2;
import app.inject.ValueProvider;
import app.map.MapScreen;
import app.navigation.CartManager;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;
import app.popups.InfoPopup;
import app.requests.VintageSyncRequest;
import app.search.SearchResultsAdapter;
import app.shipping.AddressViewModel;
import app.shipping.ShippingCheckJob;
import app.tasks2.DispatchTask;
import app.ui.listeners.ExploreResultCallback;

import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.SplashActivity;
import com.soltator.checkout.activities.AddressFinderActivity;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.StardustTextureView;
import com.soltator.views.Util;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Stable runnables instead of lambda.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Selects the branch in run(); any value outside 0 to 14 falls through to the banner rotation
     * in the default branch.
     */
    public final int kind;
    /**
     * Operands are stored untyped; a value of the wrong type only fails, with ClassCastException,
     * when run() casts it.
     */
    public final Object first;
    public final Object second;

    /**
     * With a String argument the fields are crossed: the String goes into first and the object
     * into second, which is the order kinds 0, 2, 10 and 11 read them in.
     */
    public ActionRunnable(final Object fist, final String second, final int kind) {
        this.kind = kind;
        this.second = fist;
        this.first = second;
    }

    public ActionRunnable(final Object fist, final Object second, final int kind) {
        this.kind = kind;
        this.first = fist;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                final String message = (String) first;
                final PolicyViolation violation = (PolicyViolation) second;
                CommonUtils.checkParameterNotNull(violation, "$violation");
                // Logs and then rethrows the violation, so it propagates out of run() instead of
                // being swallowed.
                Log.e("FragmentStrictMode", CommonUtils.formatString("Policy violation with PENALTY_DEATH in ", message), violation);
                throw violation;
            case 1:
                final LazyValueSet lazySet = (LazyValueSet) first;
                final ValueProvider provider = (ValueProvider) second;
                // The set's lock makes the check and the add one step: before values exists the
                // provider is queued in pendingProviders, afterwards its value is fetched and
                // added at once.
                synchronized (lazySet) {
                    if (lazySet.values == null) {
                        lazySet.pendingProviders.add(provider);
                    } else {
                        lazySet.values.add(provider.get());
                    }
                }
                break;
            case 2:
                String userId = (String) first;
                EventChannel.Listener listener = (EventChannel.Listener) second;
                listener.onError(userId);
                break;
            case 3:
                CreateNewAccountActivity earlyRegistrationActivity = (CreateNewAccountActivity) first;
                EmailValidityCheckModel emailValidityCheckModel = (EmailValidityCheckModel) second;
                Objects.requireNonNull(earlyRegistrationActivity);
                earlyRegistrationActivity.showEmailError(emailValidityCheckModel.warning);
                earlyRegistrationActivity.nextMenuItem.setEnabled(true);
                break;
            case 4:
                SplashActivity splashActivity = (SplashActivity) first;
                List<Intent> intents = (List<Intent>) second;
                // Each intent is started in list order before the splash activity finishes; an
                // empty list only finishes it.
                intents.forEach(splashActivity::startActivity);
                splashActivity.finish();
                break;
            case 5:
                View buttonView = (View) first;
                StardustTextureView stardustTextureView1 = (StardustTextureView) second;
                int[] loc = {0, 0};
                buttonView.getLocationInWindow(loc);
                int x = loc[0];
                // Horizontal centre of the button in window coordinates: a button at x 100 that is
                // 200 px wide gives 200. The target y is a fixed 85 dp, not taken from the button.
                int left = x + buttonView.getWidth() / 2;
                stardustTextureView1.moveTo(
                        new Point(left, Util.dpToPx(buttonView.getContext(), 85.0F)),
                        buttonView.getWidth() / 2,
                        buttonView.getHeight() / 2);
                break;
            case 6:
                final MapScreen mapScreen = (MapScreen) first;
                final List locations = (List) second;
                mapScreen.markerController.showLocations(locations);
                break;
            case 7:
                GeocodeHandler geocodeHandler = (GeocodeHandler) first;
                Address address_ = (Address) second;
                AddressSelectionListener selectionListener = (AddressSelectionListener) geocodeHandler.listener;
                // The shipping check runs only when the cart is known, the address has a country
                // code and that code differs, ignoring case, from the cart's shipping country;
                // otherwise the address is delivered straight to the finder activity. A "de"
                // address against a "DE" cart therefore skips the check.
                if (selectionListener.activity.cartInfo != null
                        && !TextUtils.isEmpty(address_.getCountryCode())
                        && !address_.getCountryCode().equalsIgnoreCase(selectionListener.activity.cartInfo.shipping_country)) {
                    selectionListener.activity.showProgress(true);
                    AddressViewModel addressViewModel = selectionListener.activity.addressViewModel;
                    long merchantId = selectionListener.activity.cartInfo.merchant_id;
                    String countryCode = address_.getCountryCode();
                    // The check runs on the IO dispatcher and reports through shippingCheck, which
                    // is observed with the activity as lifecycle owner.
                    Builders.launch(androidx.appcompat.widget.l_2.a0(addressViewModel), Dispatchers.io, 0,
                            new ShippingCheckJob(merchantId, countryCode, addressViewModel, address_, null), 2, null);
                    addressViewModel.shippingCheck.observe(selectionListener.activity,
                            new com.stripe.android.googlepaylauncher.e_2(selectionListener, address_, 3));
                } else {
                    AddressFinderActivity.deliverAddress(selectionListener.activity, address_);
                }
                ((AddressSelectionListener) geocodeHandler.listener).onDone();
                break;
            case 8:
                final SearchAllSoltatorFragment2 wineSearchFragment = (SearchAllSoltatorFragment2) first;
                final List rankedWine = (List) second;
                // Page 0 replaces the adapter's entries under its lock so a new search does not
                // mix with old results; later pages only append.
                if (0 == wineSearchFragment.currentPage) {
                    final SearchResultsAdapter wineAdapter = wineSearchFragment.wineAdapter;
                    synchronized (wineAdapter) {
                        wineAdapter.entries.clear();
                        wineAdapter.appendEntries(rankedWine);
                    }
                } else {
                    wineSearchFragment.wineAdapter.appendEntries(rankedWine);
                }

                break;
            case 9:
                final PriceHelper.PriceCallback callback_ = (PriceHelper.PriceCallback) first;
                final PriceAvailabilityResponse priceAvailabilityResponse = (PriceAvailabilityResponse) second;
                callback_.onPrices(priceAvailabilityResponse);
                break;
            case 10:
                final CartManager.ShipToCallback loadError = (CartManager.ShipToCallback) second;
                final String msg = (String) first;
                loadError.onFailure("fetch ship to failed", msg);
                break;
            case 11:
                final CartManager.CartCallback patchError = (CartManager.CartCallback) second;
                final String errorMessage = (String) first;
                patchError.onFailure("update cart failed", errorMessage);
                break;
            case 12:
                final ExploreResultCallback callback = (ExploreResultCallback) first;
                final ExploreResult result = (ExploreResult) second;
                final List<Vintage> vintages = new ArrayList<>();
                // All matches are saved in one transaction; setTransactionSuccessful is reached
                // only when every save and reload succeeds, and endTransaction runs either way.
                DaoProvider.beginTransaction();
                try {
                    for (MatchBackend match : result.matches) {
                        VintageMapper.saveVintage(match.vintage, false);
                        // Each vintage is reloaded through the DAO after saving, so the list holds
                        // what the DAO returns for each saved id, in match order.
                        vintages.add(DaoProvider.vintageDao().load(match.vintage.getId()));
                    }
                    DaoProvider.setTransactionSuccessful();
                } finally {
                    DaoProvider.endTransaction();
                }
                PriceHelper.storeExploreResult(result, true);
                // The vintages go to the callback on its activity's UI thread through a
                // DispatchTask of kind 9.
                callback.activity.runOnUiThread(new DispatchTask(callback, vintages, 9));

                break;
            case 13:
                final InfoPopup popup = (InfoPopup) first;
                final View view = (View) second;
                CommonUtils.checkParameterNotNull(popup, "this$0");
                CommonUtils.checkParameterNotNull(view, "$view");
                popup.showAtLocation(view, 0, 0, 0);
                break;
            case 14:
                final VintageDetailsViewModel viewModel =
                        (VintageDetailsViewModel) first;
                final Vintage vintage = (Vintage) second;
                Objects.requireNonNull(viewModel);
                // A failed sync is ignored, so loadLatch is counted down whether or not the
                // request worked, releasing any thread waiting on it.
                try {
                    new VintageSyncRequest(vintage).execute();
                } catch (Throwable th) {
                    // ignored
                }
                viewModel.loadLatch.countDown();
                break;
            default:
                final BannerRotator bannerRotator = (BannerRotator) first;
                final ViewAnimator animator_1 = (ViewAnimator) second;
                Objects.requireNonNull(bannerRotator);
                // Shows the next banner and posts a new runnable of kind 15, which lands in this
                // default branch again, so the rotation repeats every 2000 ms for as long as the
                // view runs its posted callbacks.
                animator_1.showNext();
                animator_1.postDelayed(new ActionRunnable(bannerRotator, animator_1, 15), 2000);
        }
    }
}
