/*
 * Routes a view click to one of twenty-three handlers, chosen by an integer kind fixed at
 * construction, and casts the stored target and payload to the types that handler expects. Each
 * handler reads state from its target (an adapter, holder, binder or activity), then tracks
 * analytics, changes adapter data, sets an activity result, or starts another screen or dialog.
 * Kinds 0 to 21 each have a case, and any other value falls to the review-action handler. The
 * kind, target type and payload type must therefore agree, or the casts throw ClassCastException.
 */
package app.listeners2;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.activities.BuyingOptionsActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.CropPhotoActivity;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.SensorHostActivity;
import com.soltator.checkout.activities.IcePackInfoActivity;
import com.soltator.databasemanager.othermodels.CellarHistoryType;
import com.soltator.databasemanager.othermodels.Chapter;
import com.soltator.databasemanager.othermodels.WineType;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineExplorerSearch;
import com.soltator.fragments.FilterMerchantFragment;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.jsonModels.PurchaseOrder;
import com.soltator.jsonModels.SignalInput;
import com.soltator.jsonModels.SignalType;
import com.soltator.jsonModels.TopStory;
import com.soltator.jsonModels.UGCReportType;
import com.soltator.marketsection.ids.R$string;
import com.soltator.marketsection.ReadMoreDialogFragment;
import com.soltator.marketsection.activities.OrderHistoryDetailsActivity;
import com.soltator.marketsection.activities.UGCReportTypeWithBottomSheetBehaviour;
import com.soltator.models.ExploreBand;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.PriceAvailabilityBackend;
import com.soltator.restmanager.vivinomodels.CartBackend;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.restmanager.vivinomodels.WineImageBackend;
import com.soltator.viewmodels.CropPhotoViewModel;
import com.soltator.wine_adventure.models.NextChallengeHintBand;

import addressform.AddressItem;
import analytics.Analytics;
import analytics.Analytics.AnalyticsEvent;
import api.ApiClient;
import app.adapters.OverrideTweaksAdapter;
import app.adapters.TopStoryAdapter;
import app.adapters.WineCardViewHolder;
import app.adapters.WineEditAdapter;
import app.adapters.WineListAdapter;
import app.address.AddressAdapter;
import app.checkout.CartNavigator;
import app.comments.CommentFeedCallbacks;
import app.events.ChapterHintEvent;
import app.explore.ExploreBandBinder;
import app.adapters.ActivityFeedAdapter;
import app.feed.CommentFragment;
import app.feed.handlers.ReviewClickAction;
import app.market.MarketBand;
import app.melveno.ShowOnlineShopsHolder;
import app.merchandising.OrdersAdapter;
import app.merchandising.ShoppingCartsAdapter;
import app.mylog.LoggedVintageBinder;
import app.navigation.ActionDispatcher;
import app.navigation.ExploreIntentBuilder;
import app.navigation.ExploreQueryUrls;
import app.navigation.KeyboardHelper;
import app.navigation.MarketSection;
import app.navigation.MerchantsBinder;
import app.navigation.OverrideResolver;
import app.navigation.PriceTracker;
import app.navigation.ScanScreenBuilder;
import app.navigation.ValueForMoneyBinder;
import app.reviews.ReviewActionsBinder;
import app.ui.listeners.UgcReportCallback;
import bands.BandViewType;
import org.greenrobot.eventbus.EventBus;
import app.compat.ContextHelper;
import database.DaoProvider;
import offers.OffersCarousel;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;
import quiz.QuizAdapter;
import quizselection.QuizSelectionListener;
import ixdatix.UgcReportTypeAdapter;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import soltator.web.app.R;

/**
 * Click listener that runs one of several handlers, chosen by {@code kind},
 * on the given target and payload.
 */
public final class ActionClickListener implements View.OnClickListener
{
    /**
     * Selects the switch case in onClick; values outside 0 to 21 select the default review
     * handler.
     */
    public final int kind;

    // Objects the selected handler works on.
    public final Object target;
    public final Object payload;

    /**
     * Nothing is checked here; a mismatch between kind and the argument types only shows up as a
     * ClassCastException on the first click.
     */
    public ActionClickListener(Object target, Object payload, int kind)
    {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view)
    {
        // Fetched once before the switch because both the promo-offers case (18) and the
        // explore-band case (20) track under this same event.
        AnalyticsEvent marketActionBand = AnalyticsEvent.MARKET_ACTION_BAND;

        switch (kind)
        {
            case 0:
            {
                CropPhotoActivity activity = (CropPhotoActivity) target;
                File file = (File) payload;

                CropPhotoViewModel model = activity.cropPhotoViewModel;
                // A non-null file means a cropped result exists, so the view model is told to
                // finish with OK; null finishes with cancel. The activity reacts to the posted
                // action rather than finishing here.
                if (file != null) {
                    model.action.postValue(CropPhotoViewModel.Action.FinishTransitionWithResultOk);
                } else {
                    model.action.postValue(CropPhotoViewModel.Action.FinishTransitionWithResultCancel);
                }
                return;
            }
            case 1:
            {
                TopStoryAdapter adapter = (TopStoryAdapter) target;
                TopStory story = (TopStory) payload;

                ((app.tasks.TopStoryCallback) adapter.listener).onStoryOpened();
                Analytics.getInstance().track(AnalyticsEvent.FEED_TOP_STORIES_OPEN, "type", story.type.getTrackingTypeName());
                adapter.openCommentFeed(story);

                return;
            }
            case 2:
            {
                OverrideTweaksAdapter overrideAdapter = (OverrideTweaksAdapter) target;
                OverrideTweaksAdapter.OverrideTweaksViewHolder overrideHolder = (OverrideTweaksAdapter.OverrideTweaksViewHolder) payload;

                // Overrides are read as a map, the clicked row's key is removed, and the map is
                // written back through setOverrides. Removing an absent key leaves the map
                // unchanged, but it is still written back.
                OverrideResolver resolver = overrideAdapter.valueResolver;
                String key = overrideAdapter.getItem(overrideHolder.getAdapterPosition()).toString();
                Map<String, String> map = resolver.getOverrides();

                map.remove(key);
                resolver.setOverrides(map);
                // Clears the row's input so it no longer shows the removed override value.
                overrideHolder.overrideInput.setText(null);
                return;
            }
            case 3:
            {
                WineEditAdapter.EditHolder editHolder = (WineEditAdapter.EditHolder) target;
                WineEditAdapter.EditHolder.Modifier modifier = (WineEditAdapter.EditHolder.Modifier) payload;

                // The holder only forwards the modifier to its enclosing adapter, which does the
                // actual edit.
                WineEditAdapter.applyModifier(editHolder.outer, modifier);
                return;
            }
            case 4:
            {
                WineListAdapter binderAdapter = (WineListAdapter) target;
                WineCardViewHolder holder = (WineCardViewHolder) payload;

                // The press is tracked as "Minus" even when the count is already zero and nothing
                // changes.
                Analytics.getInstance().track(AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", binderAdapter.listName, "Button", "Minus");
                // The displayed count text is the source of truth and must hold a plain integer,
                // or parseInt throws NumberFormatException. For example, "3" becomes 2 and is
                // recorded as a consume entry, while "0" is left alone, so the count never goes
                // negative.
                int count = Integer.parseInt(holder.cellarCount.getText().toString());
                if (count > 0) {
                    binderAdapter.updateCellarCount(holder, count - 1, CellarHistoryType.consume);
                }
                return;
            }
            case 5:
            {
                LoggedVintageBinder repeatFragment = (LoggedVintageBinder) target;
                Vintage vintage = (Vintage) payload;

                // Looks up the current user's logged entries for this vintage. With no match
                // nothing happens; with exactly one the scan screen opens on it; with several a
                // list of the related logged wines opens.
                QueryBuilder queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
                WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                WhereCondition[] moreConditions = {UserVintageDao.Properties.Vintage_id.eq(vintage.getId())};
                queryBuilder.where(userCondition, moreConditions);
                List vintagesAtLog = queryBuilder.list();
                if (vintagesAtLog.size() != 0) {

                    UserVintage vintageAtLog = (UserVintage) vintagesAtLog.get(0);
                    if (vintagesAtLog.size() == 1) {

                        // The view's context must be an AppCompatActivity for this cast to
                        // succeed.
                        AppCompatActivity sameVintageActivity = (AppCompatActivity) view.getContext();

                        ScanScreenBuilder scanScreenBuilder = new ScanScreenBuilder(sameVintageActivity);
                        scanScreenBuilder.setUserVintage(vintageAtLog);
                        // The section is set so the scan screen opens in the my-log context rather
                        // than the default one.
                        scanScreenBuilder.section = MarketSection.MYLOG;
                        scanScreenBuilder.start();
                    } else {

                        Intent intentLogRelatedWines = new Intent(view.getContext(), MyLogRelatedWines.class);

                        // Local corrections win when they hold a non-empty value; otherwise the
                        // year comes from the local vintage and the name from its wine. For
                        // example, name "Rioja" and year "2015" give the title "Rioja 2015", while
                        // an empty year leaves the title as the name alone.
                        String thisYear = vintageAtLog.getLocal_corrections() != null && !TextUtils.isEmpty(vintageAtLog.getLocal_corrections().getVintage_year()) ? vintageAtLog.getLocal_corrections().getVintage_year() : vintageAtLog.getLocal_vintage().getYear();
                        String thisWineName = vintageAtLog.getLocal_corrections() != null && !TextUtils.isEmpty(vintageAtLog.getLocal_corrections().getWine_name()) ? vintageAtLog.getLocal_corrections().getWine_name() : (vintageAtLog.getLocal_vintage().getLocal_wine() != null ? vintageAtLog.getLocal_vintage().getLocal_wine().getName() : null);
                        if (!TextUtils.isEmpty(thisYear)) {
                            thisWineName += " " + thisYear;
                        }
                        intentLogRelatedWines.putExtra("title", thisWineName);
                        intentLogRelatedWines.putExtra("arg_vintage_detail_type", SensorHostActivity.VintageDetailType.TYPE_LOG_OTHER_USER_VINTAGES);
                        intentLogRelatedWines.putExtra("VINTAGE_ID", vintage.getId());
                        // Started through the host so that the result with request code 2010 comes
                        // back to it.
                        repeatFragment.host.startActivityForResult(intentLogRelatedWines, 2010);
                    }
                }
                return;
            }
            case 6:
            {
                RecyclerView.ViewHolder offerQuestionHolder = (ShowOnlineShopsHolder) target;
                BuyingOptionsActivity.BuyingOptionsAdapter buyingAdapter = (BuyingOptionsActivity.BuyingOptionsAdapter) payload;

                Analytics.getInstance().track(AnalyticsEvent.BUYING_OPTIONS_BUTTON_SHOW_ONLINE_SHOPS);

                // Locking the adapter keeps the section walk and removal consistent with other
                // code that synchronizes on the same adapter.
                synchronized (buyingAdapter)
                {
                    // The adapter position is flat across all sections, so each section's size is
                    // subtracted until the position falls inside one. For example, with sections
                    // of sizes 3 and 4, position 5 skips the first (5 is not below 3), becomes 2,
                    // and removes index 2 of the second. NO_POSITION (-1) is excluded so a holder
                    // that is being removed does nothing.
                    int position = offerQuestionHolder.getAdapterPosition();

                    for (Map.Entry<BuyingOptionsActivity.ItemType, List<BuyingOptionsActivity.Item>> countMerchants : buyingAdapter.sections.entrySet()) {
                        int listSize = countMerchants.getValue().size();

                        if (position < listSize && position != RecyclerView.NO_POSITION) {
                            countMerchants.getValue().remove(position);
                            // The notification uses the holder's unchanged flat position, not the
                            // section-relative index that was removed.
                            buyingAdapter.notifyItemRemoved(offerQuestionHolder.getAdapterPosition());
                            break;
                        }
                        position -= listSize;
                    }
                }

                // After the clicked row is removed, a merchant-count and sort row is added and
                // merchants are refreshed, replacing the prompt with the merchant list.
                buyingAdapter.addItem(new BuyingOptionsActivity.Item(BuyingOptionsActivity.ItemType.MERCHANT_COUNT_AND_SORT_BY,
                        R.layout.buying_option_merchant_count_and_sorting_option,
                        null), true);

                buyingAdapter.refreshMerchants(true);
                return;
            }
            case 7:
            {
                IcePackInfoActivity activity = (IcePackInfoActivity) target;
                CartBackend cart = (CartBackend) payload;

                Intent returnIntent = new Intent();
                // The cart id and an accepted flag go back to the caller with RESULT_OK; the
                // result has to be set before finishing for the caller to receive it.
                returnIntent.putExtra("ARG_SHOPPING_CART_ID", cart.id);
                returnIntent.putExtra("ARG_ICE_PACK_ACCEPTED", true);
                activity.setResult(Activity.RESULT_OK, returnIntent);
                activity.supportFinishAfterTransition();
                return;
            }
            case 8:
            {
                AddressAdapter addressAdapter = (AddressAdapter) target;
                RecyclerView.ViewHolder addressHolder = (AddressAdapter.AddressViewHolder) payload;

                AddressItem addressItem = addressAdapter.getAddressItem(addressHolder.getAdapterPosition());
                // Single selection: every item is cleared first and then only the tapped item is
                // marked.
                addressAdapter.clearSelection();
                addressItem.selected = true;
                // All rows are notified with a non-null payload, so RecyclerView can do a partial
                // rebind of each row instead of a full one.
                addressAdapter.notifyItemRangeChanged(0, addressAdapter.getItemCount(), new Object());

                // The item is bound only once the address format is available, since binding needs
                // it together with the country and region data.
                if (addressAdapter.addressFormat != null) {
                    addressItem.bind(addressAdapter.countries, addressAdapter.regions, addressAdapter.defaultCountry, addressAdapter.countryCode, addressAdapter.addressFormat, addressAdapter.listener);
                }
                return;
            }
            case 9:
            {
                FilterMerchantFragment.MerchantAdapter adapter = (FilterMerchantFragment.MerchantAdapter) target;
                RecyclerView.ViewHolder holder = (FilterMerchantFragment.MerchantViewHolder) payload;

                // Merchant ids are stored as strings and parsed here, so each entry must be a
                // valid long or parseLong throws.
                long merchantId = Long.parseLong(adapter.filterValues.ids.get(holder.getBindingAdapterPosition()));

                // Every filter of the current search is copied into the builder so that the
                // results screen keeps the user's filters, with this merchant added on top.
                WineExplorerSearch inputSurferParameters = adapter.outer.explorerViewModel.getCurrentSearch();
                ArrayList<Long> wineStylesIds = inputSurferParameters.getWine_style_ids();
                ArrayList<Long> regionIds = inputSurferParameters.getRegion_ids();
                ArrayList<Long> bottleSizeIds = inputSurferParameters.getBottle_size_ids();
                ArrayList<WineType> wineTypes = inputSurferParameters.getWine_types();
                ArrayList<String> countryCodes = inputSurferParameters.getCountry_codes();
                ArrayList<Long> grapeIds = inputSurferParameters.getGrape_ids();
                ArrayList<Long> foodPairingIds = inputSurferParameters.getFood_pairing_ids();
                Float starRating = inputSurferParameters.getAverage_rating();
                ArrayList<Integer> wineYears = inputSurferParameters.getWine_years();
                Boolean wsa = inputSurferParameters.getWsa();
                Integer wsaYear = inputSurferParameters.getWsa_year();
                Boolean natural = inputSurferParameters.getNatural();
                Float priceRangeMin = inputSurferParameters.getPrice_range_minimum();
                Float priceRangeMax = inputSurferParameters.getPrice_range_maximum();
                FragmentActivity hostActivityForBuilder = adapter.outer.getActivity();

                ExploreIntentBuilder surferBuilder = new ExploreIntentBuilder(hostActivityForBuilder);

                surferBuilder.wineStyleIds = wineStylesIds;
                surferBuilder.wineTypes = wineTypes;
                surferBuilder.countryCodes = countryCodes;
                surferBuilder.grapeIds = grapeIds;
                surferBuilder.foodPairingIds = foodPairingIds;
                surferBuilder.regionIds = regionIds;
                surferBuilder.bottleSizeIds = bottleSizeIds;

                surferBuilder.merchantId = merchantId;
                // The same id is set as both the merchant filter and the highlighted merchant.
                surferBuilder.highlightedMerchantId = merchantId;

                surferBuilder.averageRating = starRating;
                surferBuilder.wineYears = wineYears;
                surferBuilder.wsa = wsa;
                surferBuilder.wsaYear = wsaYear;
                surferBuilder.natural = natural;
                surferBuilder.priceRangeMinimum = priceRangeMin;
                surferBuilder.priceRangeMaximum = priceRangeMax;

                surferBuilder.search = inputSurferParameters;
                surferBuilder.currency = inputSurferParameters.getCurrency();

                // NEW_TASK is set on the launch intent through the builder.
                surferBuilder.intentFlags = Intent.FLAG_ACTIVITY_NEW_TASK;

                surferBuilder.start();

                // Tracking falls back to the numeric id when the merchant is not in the adapter's
                // map.
                Merchant merchant = adapter.merchants.get(merchantId);

                Analytics.getInstance().track(AnalyticsEvent.FULL_FILTERS_LIST_BUTTON_FILTER_VALUE,
                        "Filter",
                        "Event type",
                        "Select",
                        "Merchant",
                        "Value",
                        (merchant != null ? merchant.getName() : Long.valueOf(merchantId)));
                return;
            }
            case 10:
            {
                MerchantsBinder.Adapter host = (MerchantsBinder.Adapter) target;
                MerchantsBinder.Adapter.Item placesModel = (MerchantsBinder.Adapter.Item) payload;
                // Rows without a merchant id are ignored; the others open the results screen
                // filtered to that merchant, with the target named as a class string.
                if (placesModel.getMerchantId() != null) {
                    Intent intent = new Intent();
                    intent.setClassName(host.activity.getPackageName(), "com.soltator.activities.ExploreResultsActivity");
                    intent.putExtra("merchant_id", placesModel.getMerchantId());
                    host.activity.startActivity(intent);
                }
                return;
            }
            case 11:
            {
                Activity hostActivity = (Activity) target;
                ValueForMoneyBinder.Data data = (ValueForMoneyBinder.Data) payload;

                Intent intent = new Intent();
                intent.setClassName(hostActivity, "com.soltator.activities.ExplainValueForMoneyPopupActivity");
                // The arguments are put in a Bundle and attached with putExtras; the popup
                // activity is addressed by class name and started through ContextHelper.
                Bundle args = new Bundle();
                args.putString("wine_style", data.wineStyle.getName());
                args.putFloat("rating", data.rating);
                args.putString("price", data.price);
                args.putString("usual_price", data.usualPrice);
                intent.putExtras(args);
                ContextHelper.Impl.startActivity(hostActivity, intent, null);
                return;
            }
            case 12:
            {
                ActivityFeedAdapter adapter = (ActivityFeedAdapter) target;
                RecyclerView.ViewHolder abstractHolder = (ActivityFeedAdapter.ViewHolder) payload;
                ActivityFeedAdapter.CommentController feedController = adapter.commentController;

                // With a comment controller, the tap focuses the comment input and shows the
                // keyboard. Without one, the item opens when y0_2.H() returns true, and onOffline
                // is called otherwise.
                if (feedController != null) {
                    CommentFeedActivity activity = (CommentFeedActivity) ((CommentFeedCallbacks) feedController).activity;
                    activity.commentInput.requestFocus();
                    KeyboardHelper.show(activity.commentInput.getContext());
                } else if (com.google.android.play.core.assetpacks.y0_2.H()) {
                    // The holder's binding position is converted with toItemIndex before lookup,
                    // so adapter positions and item indices are not interchangeable here.
                    ActivityItemBase item = adapter.getItem(adapter.toItemIndex(abstractHolder.getBindingAdapterPosition()));
                    adapter.openActivityItem(abstractHolder.itemView.getContext(), item.id);
                } else {
                    adapter.onOffline();
                }

                return;
            }
            case 13:
            {
                CommentFragment commentFragment = (CommentFragment) target;
                CommentBasic comment = (CommentBasic) payload;
                ((CommentFeedActivity) commentFragment.host).onCommentClicked(comment);
                return;
            }
            case 14:
            {
                OrdersAdapter ordersHost = (OrdersAdapter) target;
                PurchaseOrder purchaseOrder = (PurchaseOrder) payload;

                // Tracking arguments alternate key, value: the screen name and then the order id.
                Serializable[] list = {"Screen", "Orders Overview", "Order id", purchaseOrder.id};
                Analytics.getInstance().track(AnalyticsEvent.ORDER_HISTORY_ORDER_DETAILS, list);
                Fragment fragmentNow = ordersHost.fragment;
                Intent intent = new Intent(fragmentNow.getActivity(), OrderHistoryDetailsActivity.class);
                // The purchase id is sent as a string, and the fragment starts the activity so
                // that its onActivityResult receives request code 4554.
                intent.putExtra("purchase_id", String.valueOf(purchaseOrder.id));
                fragmentNow.startActivityForResult(intent, 4554);
                return;
            }
            case 15:
            {
                ShoppingCartsAdapter binderAdapter = (ShoppingCartsAdapter) target;
                RecyclerView.ViewHolder abstractHolder = (ShoppingCartsAdapter.CartViewHolder) payload;

                int position = abstractHolder.getAdapterPosition();
                // A negative position (such as NO_POSITION) means the holder is not bound, so the
                // tap is dropped before indexing into carts.
                if (position < 0) {
                    return;
                }
                CartBackend cart = binderAdapter.carts.get(position);
                if (cart != null) {
                    CartNavigator.openCart(binderAdapter.activity, cart);
                }
                return;
            }
            case 16:
            {
                UgcReportTypeAdapter adapter = (UgcReportTypeAdapter) target;
                RecyclerView.ViewHolder holder = (UgcReportTypeAdapter.ReportTypeHolder) payload;

                // The holder position is mapped through getTypeIndex before indexing types,
                // because list positions and type indices can differ.
                UGCReportType reportType =
                        adapter.types.get(adapter.context.getTypeIndex(holder.getAdapterPosition()));

                // The listener must be the bottom-sheet behaviour, which holds the reported entity
                // and id used for both tracking and the request.
                UGCReportTypeWithBottomSheetBehaviour behavior =
                        (UGCReportTypeWithBottomSheetBehaviour) adapter.listener;
                Analytics.getInstance().track(
                        AnalyticsEvent.APP_CONTENT_REPORT,
                        "Action",
                        "Submit",
                        "Entity",
                        behavior.reportEntity.getEntityNameForTracking(),
                        "ID",
                        behavior.reportedId,
                        "Reason",
                        reportType.description);

                // The report is sent as a signal whose input names the object type and id, with
                // the reason given by the report type's id.
                HashMap<String, Object> inputMap = new HashMap<>();

                inputMap.put("object_type", behavior.reportEntity.getKey());
                inputMap.put("object_id", behavior.reportedId);

                SignalInput signalInput = new SignalInput(SignalType.Name.UGC_REPORT, Integer.valueOf(reportType.id), inputMap);
                // Sent asynchronously with enqueue; UgcReportCallback receives the behaviour so
                // that it can act once the response arrives.
                ApiClient.getInstance().getService()
                        .sendSignal(signalInput)
                        .enqueue(new UgcReportCallback(behavior));
                return;
            }
            case 17:
            {
                MarketBand band = (MarketBand) target;
                PriceAvailabilityBackend price = (PriceAvailabilityBackend) payload;

                // The tap is tracked under the band's view type before the quantity picker opens.
                PriceTracker.Event.PRICE_TAPPED.track(band.getViewType());
                Activity activity = band.activity;
                long vintageId = price.vintage.id;
                BandViewType viewType = band.getViewType();
                Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
                intent.putExtra("source_string", "MARKET_TODAY_SUPER_CARD");
                intent.putExtra("vintage_id", vintageId);
                // The same vintage id is passed as both the vintage and the requested vintage.
                intent.putExtra("requested_vintage_id", vintageId);
                // The view type extra is added only when present, so the picker must allow it to
                // be missing.
                if (viewType != null) {
                    intent.putExtra("merchandizing_band_view_type", viewType);
                }
                intent.putExtra("show_change", false);
                intent.putExtra("hide_checkout", false);
                activity.startActivity(intent);
                return;
            }
            case 18:
            {
                OffersCarousel offersCarousel = (OffersCarousel) target;
                RecyclerView.ViewHolder offersViewHolder = (OffersCarousel.OffersViewHolder) payload;

                Serializable[] serializables = {"Band type", "Promo offers", "Action", "Read more",
                        "Position of the band", offersViewHolder.getAdapterPosition()};
                Analytics.getInstance().track(marketActionBand, serializables);

                FragmentManager fm = offersCarousel.activity.getSupportFragmentManager();
                // Any dialog already shown under the same tag is removed in the same transaction,
                // so repeated taps do not stack dialogs; addToBackStack lets Back close the new
                // one.
                FragmentTransaction ft = fm.beginTransaction();
                Fragment prev = offersCarousel.activity.getSupportFragmentManager().findFragmentByTag("ReadMoreDialogFragment");
                if (prev != null) {
                    ft.remove(prev);
                }
                ft.addToBackStack(null);

                String dialogTitle = offersCarousel.activity.getString(R$string.handpicked_soltator_offers);
                // Each field read from the country manager and its user is guarded for null, which
                // leaves the description empty and the user fields null when they are missing.
                String dialogDescription = offersCarousel.countryManager != null ? offersCarousel.countryManager.long_description : "";
                String dialogCountryCode = offersCarousel.countryCode;

                Long dialogUserId = offersCarousel.countryManager != null && offersCarousel.countryManager.user != null ? offersCarousel.countryManager.user.getId() : null;
                String dialogUserAlias = offersCarousel.countryManager != null && offersCarousel.countryManager.user != null ? offersCarousel.countryManager.user.getAlias() : null;
                String dialogUserImageUrl = null;

                if (offersCarousel.countryManager != null) {
                    UserBackend userBackend = offersCarousel.countryManager.user;
                    if (userBackend != null) {
                        WineImageBackend userImage = userBackend.image;
                        if (userImage != null) {
                            // The small square image variation is used only when variations exist;
                            // otherwise the image URL stays null.
                            dialogUserImageUrl = userImage.variations != null ?
                                    userImage.variations.small_square.toString() :
                                    null;
                        }
                    }
                }

                Bundle bundle = new Bundle();
                bundle.putString("title", dialogTitle);
                bundle.putString("text", dialogDescription);
                bundle.putSerializable("date", null);
                bundle.putString("country", dialogCountryCode);
                // putLong takes a primitive, so the id is added only when non-null; unboxing a
                // null Long would throw.
                if (dialogUserId != null) {
                    bundle.putLong("user_id", dialogUserId);
                }
                bundle.putBoolean("is_from_deals_binder", true);
                bundle.putString("user_alias", dialogUserAlias);
                bundle.putString("user_image", dialogUserImageUrl);
                ReadMoreDialogFragment newFragment = new ReadMoreDialogFragment();
                newFragment.setArguments(bundle);
                // show with the transaction adds the dialog under the tag and commits that
                // transaction.
                newFragment.show(ft, "ReadMoreDialogFragment");
                return;
            }
            case 19:
            {
                QuizAdapter pceController = (QuizAdapter) target;
                QuizAdapter.ViewHolder pceHolder = (QuizAdapter.ViewHolder) payload;

                // When y0_2.H() returns false, the offline message is shown and the selection is
                // left unchanged.
                if (!com.google.android.play.core.assetpacks.y0_2.H()) {
                    CoreApplication.showOfflineMessage(pceController.host);
                    return;
                }

                int newSelectedQuizId = pceController.quizIds.get(pceHolder.getAdapterPosition()).intValue();

                int previouslySelectedQuizId = pceController.selectedQuizId;

                // Tapping the quiz that is already selected does nothing. Otherwise the new id is
                // stored, the previously selected row is redrawn through its index in quizIds,
                // this row's radio button is checked, and the host is told.
                if (newSelectedQuizId != previouslySelectedQuizId) {
                    pceController.selectedQuizId = newSelectedQuizId;
                    pceController.notifyItemChanged(pceController.quizIds.indexOf(Integer.valueOf(previouslySelectedQuizId)));
                    pceHolder.radioButton.setChecked(true);
                    ((QuizSelectionListener) pceController.host).onQuizSelected(newSelectedQuizId);
                }
                return;
            }
            case 20:
            {
                ExploreBandBinder host = (ExploreBandBinder) target;
                ExploreBand data = (ExploreBand) payload;

                // Tracking arguments alternate key, value: the band type is "Today-editorial" when
                // an article id is set and "Merchandizing explore band" otherwise, and a null
                // article id is tracked as it is.
                Serializable[] serializables = new Serializable[6];
                serializables[0] = "Band type";
                String articleId = host.articleId;
                serializables[1] = articleId != null ? "Today-editorial" : "Merchandizing explore band";
                serializables[2] = "Article ID";
                serializables[3] = articleId;
                serializables[4] = "Action";
                serializables[5] = "Show all wines";
                Analytics.getInstance().track(marketActionBand, serializables);

                Intent intent = new Intent();
                intent.setClassName(host.activity, "com.soltator.activities.ExploreResultsActivity");
                // The band's explore query is turned into a URL and passed as the intent data,
                // from which the results screen builds its search.
                intent.setData(Uri.parse(ExploreQueryUrls.toUrl(data.exploreQuery)));
                host.activity.startActivity(intent);
                return;
            }
            case 21:
            {
                NextChallengeHintBand nextChallengeHint = (NextChallengeHintBand) target;
                Chapter hintChapter = (Chapter) payload;

                AnalyticsEvent event = AnalyticsEvent.ADVENTURE_CHAPTER_ACTION;
                Analytics.getInstance().track(
                        event,
                        "action",
                        "next_chapter_hint",
                        "adventure_id",
                        nextChallengeHint.adventureId,
                        "chapter_id",
                        nextChallengeHint.currentChapter.id);
                // The current chapter, hinted chapter and adventure ids go out on the default
                // EventBus, so whichever subscribers are registered handle the hint rather than
                // this listener.
                EventBus.getDefault().post(new ChapterHintEvent(nextChallengeHint.currentChapter.id, hintChapter.id, nextChallengeHint.adventureId));
                return;
            }
            default:
            {
                // Every kind without its own case reaches here, so the target must be a
                // ReviewActionsBinder and the payload a Review.
                ReviewActionsBinder reviewsController = (ReviewActionsBinder) target;
                Review review = (Review) payload;

                boolean isHelpful = reviewsController.binding.helpfulToggle.isChecked();
                // The review tap is wrapped with the binder and the clicked view and handed to the
                // dispatcher, which runs it for the binder's activity.
                ActionDispatcher.dispatch(reviewsController.activity, new ReviewClickAction(reviewsController, view, review));
                return;
            }
        }
    }
}
