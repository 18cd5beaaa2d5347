/*
 * Runs one of several deferred UI and data jobs, chosen by an integer action code. The object to
 * act on is in target, and two arguments have types that depend on the code. Each case casts its
 * fields, so a caller must pair the code with matching argument types or a ClassCastException is
 * thrown. Codes 0 to 4 and the default apply results that were already fetched to activities,
 * fragments, adapters or retrofit callbacks. Codes 5 and 6 make blocking network calls and
 * database writes, then post a follow-up runnable to a view holder's item view, so they must run
 * off the main thread.
 */
package app.checkout;

import android.content.res.Resources;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.othermodels.PriceAvailabilityType;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.VintageDao;
import com.soltator.jsonModels.MerchantCheckoutPricesAndAvailability;
import com.soltator.jsonModels.MerchantWithCheckoutPrices;
import com.soltator.jsonModels.Referral;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;
import com.soltator.marketsection.activities.AddressFormatCallback;
import com.soltator.marketsection.activities.ReferralCodeActivity;
import com.soltator.marketsection.activities.ActivityRefCallback;
import com.soltator.models.CensusTriggerConfig;
import com.soltator.models.Explore;
import com.soltator.models.ExploreShowDetail;
import com.soltator.models.OneVintage;
import com.soltator.restmanager.jsonModels.MarketBackend;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.ExploreResult;
import com.soltator.restmanager.vivinomodels.MatchBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;
import com.soltator.retrofit.TopListInclude;

import app.fragments.ProfileScreenFragment;
import app.merchandising.OfferModel;

import app.navigation.CensusClient;
import app.navigation.MerchantStore;
import app.navigation.PriceHelper;
import app.navigation.SurveyCallback;
import app.navigation.CensusManager;
import app.navigation.SurveyTrigger;
import app.navigation.VintageMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import adventure.ExploreAdapter;
import adventure.OneVintageAdapter;
import api.ApiClient;
import census.CensusKey;
import database.DaoProvider;
import helpers.ExploreHelper;
import helpers.ListDialogs;
import reviews.ReviewRepository;
import app.census.CensusTrigger;
import tasks.RefreshRunnable;
import app.dispatch2.TaskRunnable;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

public final class ActionTask implements Runnable {
    public final Object target;
    /**
     * Selects the case in run(); any value other than 0 to 6 falls to the default, which reports a
     * failure to a retrofit callback.
     */
    public final int action;
    public final Object firstArg;
    public final Object secondArg;

    /**
     * The action code is the last constructor argument, although it is declared before the two
     * arguments.
     */
    public ActionTask(Object target, Object firstArg, Object secondArg, int action) {
        this.action = action;
        this.target = target;
        this.firstArg = firstArg;
        this.secondArg = secondArg;
    }

    @Override
    public final void run() {
        int action = this.action;
        switch (action) {
            case 0:
                // Case 0 stores the club and its subscription info on the outer activity before
                // any branching, so the address-format callback and later steps can read them from
                // there.
                IxdaTix ixdaTix = (IxdaTix) firstArg;
                IxdaTixSubscriptionInfo subscriptionInfo = (IxdaTixSubscriptionInfo) secondArg;
                ActivityRefCallback subscriptionCallback = (ActivityRefCallback) target;
                subscriptionCallback.this$0.ixdaTix = ixdaTix;
                subscriptionCallback.this$0.subscriptionInfo = subscriptionInfo;
                subscriptionCallback.this$0.progressBar.hide();
                // A missing club or missing info closes the screen and opens the main activity; an
                // inactive subscription opens the main activity without closing first.
                if (ixdaTix != null && subscriptionInfo != null) {
                    if (subscriptionInfo.status.equals(SubscriptionStatus.INACTIVE)) {
                        subscriptionCallback.this$0.openMainActivity();
                    } else {
                        // The flow continues only for an active subscription with a non-empty
                        // string country code; otherwise the case ends here with the progress bar
                        // hidden.
                        if (subscriptionInfo.shippingAddress != null && subscriptionInfo.shippingAddress.containsKey("country")) {
                            // A country value that is not a String is treated the same as an
                            // absent one.
                            String countryCode = subscriptionInfo.shippingAddress.get("country") instanceof String ? subscriptionInfo.shippingAddress.get("country") : null;
                            if (!TextUtils.isEmpty(countryCode)) {
                                // The bar is shown again because the address-format request takes
                                // over the flow, and AddressFormatCallback receives the club and
                                // info to finish it.
                                subscriptionCallback.this$0.progressBar.show();
                                subscriptionCallback.this$0.api.getAddressFormat(countryCode).enqueue(new AddressFormatCallback(subscriptionCallback, ixdaTix, subscriptionInfo));
                                break;
                            }
                        }
                    }
                } else {
                    subscriptionCallback.this$0.supportFinishAfterTransition();
                    subscriptionCallback.this$0.openMainActivity();
                }
                break;
            case 1:
                // Case 1 opens the list dialog on the fragment's activity with the given container
                // and items.
                ProfileScreenFragment profileScreenFragment = (ProfileScreenFragment) target;
                ViewGroup viewGroup = (ViewGroup) firstArg;
                ArrayList items = (ArrayList) secondArg;
                ListDialogs.show(profileScreenFragment.getActivity(), viewGroup, items, false, null);
                break;
            case 2:
                boolean segmentDisabled;
                // Case 2 goes on to listen for survey segments only after the trigger config for
                // the key parses; a null config ends the case.
                SurveyTrigger surveyTrigger = (SurveyTrigger) target;
                CensusKey censusKey = (CensusKey) firstArg;
                CensusTrigger segment = (CensusTrigger) secondArg;
                CensusManager surveyRepository = surveyTrigger.repository;
                CensusTriggerConfig triggerConfig = CensusClient.getInstance().parseConfig(censusKey, CensusTriggerConfig.class);
                if (triggerConfig == null) {
                    break;
                }
                // Only continue when the survey segment matching this trigger is enabled
                switch (segment.ordinal()) {
                    // Each segment is matched by enum ordinal, so reordering CensusTrigger changes
                    // which config entry is checked. A missing entry counts as disabled.
                    case 1:
                        if (triggerConfig.club_abandoned != null && triggerConfig.club_abandoned.enabled) {
                            segmentDisabled = false;
                            break;
                        }
                        segmentDisabled = true;
                        break;
                    case 2:
                        if (triggerConfig.club_preview_abandoned != null && triggerConfig.club_preview_abandoned.enabled) {
                            segmentDisabled = false;
                            break;
                        }
                        segmentDisabled = true;
                        break;
                    case 3:
                        if (triggerConfig.club_subscribed != null && triggerConfig.club_subscribed.enabled) {
                            segmentDisabled = false;
                            break;
                        }
                        segmentDisabled = true;
                        break;
                    case 4:
                        if (triggerConfig.club_preview_subscribed != null && triggerConfig.club_preview_subscribed.enabled) {
                            segmentDisabled = false;
                            break;
                        }
                        segmentDisabled = true;
                        break;
                    case 5:
                        if (triggerConfig.all_buying_options_viewers != null && triggerConfig.all_buying_options_viewers.enabled) {
                            segmentDisabled = false;
                            break;
                        }
                        segmentDisabled = true;
                        break;
                    case 6:
                        if (triggerConfig.wine_page_with_buy_button_viewers != null && triggerConfig.wine_page_with_buy_button_viewers.enabled) {
                            segmentDisabled = false;
                            break;
                        }
                        segmentDisabled = true;
                        break;
                    // Ordinal 0 and any ordinal above 6 both use the app_launch entry.
                    default:
                        if (triggerConfig.app_launch != null && triggerConfig.app_launch.enabled) {
                            segmentDisabled = false;
                            break;
                        }
                        segmentDisabled = true;
                        break;
                }
                if (segmentDisabled) {
                    break;
                }
                // The listener is attached only once the segment is confirmed enabled;
                // SurveyCallback receives the repository and the segment.
                CensusClient.getInstance().reference("in_app_survey_config/v2/segments").addListener(new SurveyCallback(surveyRepository, segment));
                break;
            case 3:
                // Case 3 shows a fetched referral: the claim link goes into the input field, and
                // the banner names the given email, falling back to the signed-in user's email
                // when that email is null.
                ReferralCodeActivity.ReferralCallback referralCallback = (ReferralCodeActivity.ReferralCallback) target;
                Referral referral = (Referral) firstArg;
                String email = (String) secondArg;
                ReferralCodeActivity referralCodeActivity = referralCallback.this$0;
                // The referral is stored on the activity before refreshViews runs at the end, so
                // the refresh sees it.
                referralCodeActivity.referral = referral;
                referralCodeActivity.claimLinkInput.getEditText().setText(referral.claim_link);
                TextView bannerText = referralCallback.this$0.bannerText;
                Resources resources = referralCallback.this$0.getResources();
                Object[] formatArgs = new Object[1];
                formatArgs[0] = email == null ? ApiClient.getUserEmail() : email;
                bannerText.setText(resources.getString(R.string.refer_a_friend_banner_coupon_email, formatArgs));
                referralCallback.this$0.refreshViews();
                break;
            case 4:
                // Case 4 hands the vintage id and the first review to the model's reviews holder,
                // then redraws. reviewList must not be empty, or get(0) throws.
                OfferModel offerModel = (OfferModel) target;
                Vintage reviewedVintage = (Vintage) firstArg;
                List reviewList = (List) secondArg;
                long id = reviewedVintage.getId();
                ReviewBackend review = (ReviewBackend) reviewList.get(0);
                offerModel.reviews.k(id, review);
                offerModel.notifyDataSetChanged();
                break;
            case 5:
                // Case 5 loads one explore section. The URL is rebuilt from the query and stored
                // before the request, so the detail rows built below carry it.
                ExploreAdapter exploreAdapter = (ExploreAdapter) target;
                Explore explore = (Explore) firstArg;
                RecyclerView.ViewHolder exploreHolder = (ExploreAdapter.ExploreViewHolder) secondArg;
                explore.url = ExploreHelper.buildUrl(explore.exploreQuery);
                retrofit2.Response exploreResponse = null;
                try {
                    // execute() blocks. An IOException leaves the response null, and the case then
                    // builds rows from whatever vintages the explore already held.
                    exploreResponse = ApiClient.getInstance().getService().explore(explore.url, explore.numberOfWines).execute();
                } catch (IOException ignored) {
                }
                // The call is marked finished whatever its outcome.
                explore.callComplete = true;
                if (exploreResponse != null && exploreResponse.isSuccessful()) {
                    ExploreResult exploreResult = (ExploreResult) exploreResponse.body();
                    // A null body or zero matched records leaves the explore's vintages, prices
                    // and currency unchanged.
                    if (exploreResult != null && exploreResult.records_matched > 0) {
                        ArrayList<Vintage> loadedVintages = new ArrayList<>();
                        // All matches with a vintage are saved in one transaction. Success is
                        // marked only after each of them is saved and reloaded, so an exception
                        // from any match ends the transaction without marking it.
                        DaoProvider.beginTransaction();
                        try {
                            Iterator iterator = exploreResult.matches.iterator();
                            while (iterator.hasNext()) {
                                MatchBackend matchBackend = (MatchBackend) iterator.next();
                                if (matchBackend.vintage == null) {
                                    continue;
                                }
                                // Each vintage is reloaded from the DAO after saving, so the list
                                // holds stored entities. Matches without a vintage add nothing.
                                VintageMapper.saveVintage(matchBackend.vintage, false);
                                Vintage vintage = DaoProvider.getVintageDao().load(matchBackend.vintage.getId());
                                loadedVintages.add(vintage);
                            }
                            DaoProvider.setTransactionSuccessful();
                        } finally {
                            DaoProvider.endTransaction();
                        }
                        MarketBackend marketBackend = exploreResult.market;
                        explore.recordsMatched = exploreResult.records_matched;
                        explore.vintages = loadedVintages;
                        List<MatchBackend> matches = exploreResult.matches;
                        q.d_2 priceMap = new q.d_2(10);
                        // Only matches with both a vintage and a price are recorded by vintage id.
                        // Each is also cached as a price-availability entry (vintage id, year,
                        // price) together with the response's market.
                        if (matches != null) {
                            Iterator iterator2 = matches.iterator();

                            while (iterator2.hasNext()) {
                                MatchBackend matchBackend = (MatchBackend) iterator2.next();
                                if (matchBackend.vintage != null) {
                                    if (matchBackend.price != null) {
                                        priceMap.k(matchBackend.vintage.getId(), matchBackend.price);
                                        PriceAvailabilityBackend priceAvailabilityBackend = new PriceAvailabilityBackend();
                                        priceAvailabilityBackend.vintage = new PriceAvailabilityBackend.MyVintage();
                                        priceAvailabilityBackend.vintage.id = matchBackend.vintage.getId();
                                        priceAvailabilityBackend.vintage.year = matchBackend.vintage.getYear();
                                        priceAvailabilityBackend.price = matchBackend.price;
                                        PriceHelper.cachePriceAvailability(matchBackend.vintage.getId(), priceAvailabilityBackend, marketBackend);
                                    }
                                }
                            }
                        }
                        explore.priceMap = priceMap;
                        // Without a market in the response, the previous currency stays.
                        if (marketBackend != null) {
                            explore.currency = marketBackend.currency;
                        }
                    }
                }
                // One row is built per vintage. Every row shares the same price map, currency, URL
                // and match count, plus the adapter's review and failed-review collections.
                ArrayList<ExploreShowDetail> details = new ArrayList<>();
                List<Vintage> vintages = explore.vintages;
                if (vintages != null) {
                    for (Vintage vintage : vintages) {
                        ExploreShowDetail detail = new ExploreShowDetail();
                        detail.type = Adventure.ItemType.EXPLORE_SHOW_DETAIL;
                        detail.vintage = vintage;
                        detail.priceMap = explore.priceMap;
                        detail.currency = explore.currency;
                        detail.url = explore.url;
                        detail.recordsMatched = explore.recordsMatched;
                        detail.reviewMap = exploreAdapter.reviewMap;
                        detail.failedReviews = exploreAdapter.failedReviews;
                        details.add(detail);
                    }
                    // Only the last detail carries the "show all" flag
                    if (!details.isEmpty()) {
                        details.get(details.size() - 1).showAll = explore.showAll;
                    }
                }
                // The rows go back through post on the item view, so they are applied on that
                // view's thread rather than here.
                exploreHolder.itemView.post(new TaskRunnable(exploreAdapter, explore, details, 5));
                break;
            case 6:
                // Case 6 loads one vintage card in order: details, then checkout prices, then the
                // first review. Each step blocks the current thread.
                OneVintageAdapter oneVintageAdapter = (OneVintageAdapter) target;
                OneVintage oneVintage = (OneVintage) firstArg;
                RecyclerView.ViewHolder vintageHolder = (OneVintageAdapter.OneVintageViewHolder) secondArg;
                ExploreHelper.PriceCallback priceCallback = oneVintageAdapter.priceCallback;
                retrofit2.Response detailsResponse = null;
                try {
                    // The stored state preference is sent with the details request; an IOException
                    // leaves the response null and skips straight to the review lookup.
                    detailsResponse = ApiClient.getInstance().getService().getVintageDetails(String.valueOf(oneVintage.vintageId), true, TopListInclude.reference, false, null, null, CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
                } catch (IOException ignored) {

                }
                oneVintage.callComplete = true;
                if (detailsResponse != null && detailsResponse.isSuccessful()) {
                    VintageBackend vintageBackend = (VintageBackend) detailsResponse.body();
                    VintageMapper.saveVintage(vintageBackend, false);
                    retrofit2.Response pricesResponse = null;
                    // The saved vintage is reloaded from the DAO so the card holds the stored
                    // entity.
                    Vintage loadedVintage = DaoProvider.getVintageDao().load(vintageBackend.getId());
                    try {
                        // Checkout prices are requested only after the details request succeeds,
                        // using the stored country and state preferences.
                        pricesResponse = ApiClient.getInstance().getService().getMerchantCheckoutPricesAndAvailability(oneVintage.vintageId, CoreApplication.instance.getPreferences().getString("pref_key_country", null), CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
                    } catch (IOException ignored) {

                    }
                    if (pricesResponse != null && pricesResponse.isSuccessful()) {
                        MerchantCheckoutPricesAndAvailability checkoutPrices = (MerchantCheckoutPricesAndAvailability) pricesResponse.body();
                        CheckoutPriceBackend checkoutPrice = null;
                        // Take the first price of the first merchant that offers checkout prices
                        findPrice: {
                            // A checkout price is looked for only when the availability type is
                            // xdo; the merchant owning the chosen price is saved through
                            // MerchantStore.
                            if (checkoutPrices != null && checkoutPrices.availability != null && checkoutPrices.availability.price != null && PriceAvailabilityType.xdo.equals(checkoutPrices.availability.price.type) && checkoutPrices.merchants_with_prices != null) {
                                for (MerchantWithCheckoutPrices merchantPrices : checkoutPrices.merchants_with_prices) {
                                    if (merchantPrices.prices != null && !merchantPrices.prices.isEmpty()) {
                                        checkoutPrice = merchantPrices.prices.get(0);
                                        MerchantStore.save(merchantPrices.merchant);
                                        break findPrice;
                                    }
                                }
                            }
                        }
                        // Both fields are set even when no price was found, in which case
                        // checkoutPrice is null.
                        oneVintage.vintage = loadedVintage;
                        oneVintage.checkoutPrice = checkoutPrice;
                        if (checkoutPrices != null) {
                            PriceHelper.cachePriceAvailability(oneVintage.vintageId, checkoutPrices.availability, checkoutPrices.market);
                            if (checkoutPrices.availability != null) {
                                if (checkoutPrices.availability.price != null) {
                                    oneVintage.priceAvailabilityType = checkoutPrices.availability.price.type;
                                }
                            }
                        }
                        // When the type is not xdo, including a null type, the cached price for
                        // the id is cleared and prices are fetched again through the adapter's
                        // price callback.
                        if (!PriceAvailabilityType.xdo.equals(oneVintage.priceAvailabilityType)) {
                            PriceHelper.clearPrice(oneVintage.vintageId);
                            ExploreHelper.fetchPrices(loadedVintage, priceCallback);
                        }
                    }
                }
                // The lookup by id runs even when both requests failed, so a vintage stored
                // earlier still gets a review or a failure mark.
                QueryBuilder queryBuilder = DaoProvider.getVintageDao().queryBuilder();
                WhereCondition idCondition = VintageDao.Properties.Id.eq(oneVintage.vintageId);
                queryBuilder.where(idCondition, new WhereCondition[0]);
                Vintage storedVintage = (Vintage) queryBuilder.unique();
                if (storedVintage != null) {
                    List<ReviewBackend> reviewBackendList = ReviewRepository.getReviews(storedVintage, 1);
                    // The first returned review is kept; a null or empty result records the id as
                    // a failed review.
                    if (reviewBackendList != null && !reviewBackendList.isEmpty()) {
                        oneVintageAdapter.putReview(storedVintage.getId(), reviewBackendList.get(0));
                    } else {
                        oneVintageAdapter.addFailedReview(storedVintage.getId());
                    }
                }
                // The refresh is posted to the item view with code 25 whatever happened above.
                vintageHolder.itemView.post(new RefreshRunnable(oneVintageAdapter, 25));
                break;
            default:
                // Any other code forwards a failure: onFailure receives the wrapper's outer
                // instance and the throwable.
                k10.g_2.b_2.a callbackWrapper = (k10.g_2.b_2.a) target;
                retrofit2.Callback callback = (retrofit2.Callback) firstArg;
                Throwable throwable = (Throwable) secondArg;
                callback.onFailure(callbackWrapper.this$0, throwable);
                break;
        }
    }
}
