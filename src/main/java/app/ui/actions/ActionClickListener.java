/*
 * Dispatches a click to one of twenty actions, chosen by the integer kind given to the constructor
 * together with an owner object and an item object. onClick casts owner and item to the types that
 * branch expects, so the three constructor arguments must agree: a kind paired with the wrong
 * objects fails with a ClassCastException when the view is clicked. Most branches build an Intent
 * with extras and start an activity from the owner's context or activity. The others show a popup
 * menu or dialog fragment, update list selection state, or call back into the owning adapter. Any
 * kind outside 0 to 19 runs the price filter branch.
 */
package app.ui.actions;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.play.core.assetpacks.u0_2;
import com.twitter.sdk.android.tweetui.BaseTweetView;
import com.soltator.activities.CellarListActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.MyLogRelatedWines;
import com.soltator.activities.MyWishlistActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.RatingListActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.activities.SensorHostActivity;
import com.soltator.activities.TranslationActivity;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.AddEditPersonalNoteDialogFragment;
import com.soltator.fragments.FilterSpecialFragment;
import com.soltator.marketsection.activities.RegionPageDetailActivity;
import com.soltator.marketsection.activities.UserPreferenceActivity;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.marketsection.fragments.TasteProfileQuestionnairePriceRangeFragment;
import com.soltator.models.ExploreShowDetail;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.restmanager.vivinomodels.RegionBackend;
import com.soltator.restmanager.vivinomodels.ReviewBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBackend;
import com.soltator.restmanager.vivinomodels.UserWinePreferenceBasicBackend;
import com.soltator.restmanager.vivinomodels.WineHighlightBackend;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.wine_adventure.models.TakeQuizBand;

import navigation.ExploreScreenBuilder;
import app.navigation.MarketSection;
import navigation.MarketTracking;
import app.navigation.ScanScreenBuilder;

import app.adapters.ReviewActionsAdapter;
import items.SelectableItem;
import app.adapters.WineCardViewHolder;
import app.adapters.WineListAdapter;

import app.merchandising.OfferModel;
import merchandising.PreferenceBandAdapter;
import merchandising.PreferenceTypesAdapter;

import feed.CommentFeedAdapter;

import tasks.BoundTask;

import listeners.BoundMenuClickListener;
import y5.r_2;


import winepage.RecommendedVintagesSection;
import winepage.RegionSection;
import winepage.UserVintageActions;

import analytics.Analytics;

import tweetmodels.TweetData;
import links.TweetLinks;
import sdkcore.SdkServices;
import selection.SelectableListAdapter;
import dialogs.EditPersonalNoteDialog;
import pricing.PriceRanges;
import countries.CountryProvider;
import app.merchandising.RegionListAdapter;
import questionnaire.PriceRangeOption;
import viewutils.ViewClickHelper;
import app.search.SearchResultsAdapter;
import search.TextSearchAdapter;
import searchresults.SearchVintage;
import explore.ExploreBandAdapter;
import explore.QuizBandAdapter;
import explore.ShowDetailBandAdapter;
import filters.PriceFilterSheet;

import soltator.web.app.R;

import java.util.ArrayList;
import java.util.List;

// Shared click listener; {@code kind} selects which action runs for the given owner and item.
public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; values 0 to 19 have their own cases and every other value
     * falls into the default case.
     */
    public final int kind;
    /**
     * The object that provides the context, activity, adapter state or callback for the action;
     * its expected class depends on kind.
     */
    public final Object owner;
    /**
     * The data the action works on, such as a holder, model or id; like owner, its runtime class
     * must match the branch chosen by kind.
     */
    public final Object item;

    /**
     * Parameter order is owner, item, kind, which differs from the field order; nothing is checked
     * here, so a mismatch only shows when onClick casts.
     */
    public ActionClickListener(Object owner, Object item, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        // Every case ends with a return, so exactly one branch runs per click.
        switch (kind) {
            case 0: {
                BaseTweetView view = (BaseTweetView) owner;
                TweetData user = (TweetData) item;
                TweetUrlClickHandler linkHandler = view.d;
                // When the tweet view carries a URL click handler, it receives the author's
                // profile URL and no intent is started.
                if (linkHandler != null) {
                    linkHandler.onUrlClick(user, TweetLinks.profileUrl(user.author.screenName));
                    return;
                }
                // Without a handler, the same profile URL is wrapped in an ACTION_VIEW intent.
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(TweetLinks.profileUrl(user.author.screenName)));
                // Nothing is logged when the call on the intent returns true, or when the SDK
                // logger rejects level 6, which is Android's error level; only the remaining case
                // reaches the error log.
                if (u0_2.C(view.getContext(), intent) || !SdkServices.getLogger().isLoggable(6)) {
                    return;
                }
                Log.e("TweetUi", "Activity cannot be found to open URL", null);
                return;
            }

            case 1: {
                ReviewsByTasteActivity.ReviewAdapter adapter = (ReviewsByTasteActivity.ReviewAdapter) owner;
                ReviewBackend review = (ReviewBackend) item;
                // The translate tap is recorded before the translation screen opens.
                adapter.outer.analytics.track(Analytics.AnalyticsEvent.WINE_BUTTON_TRANSLATE, "Wine - Button - Translate");
                int[] location = new int[2];
                // The button's window position anchors the translation screen next to the tapped
                // view.
                v.getLocationInWindow(location);
                Intent intent = new Intent(adapter.context, TranslationActivity.class);
                intent.putExtra("BUNDLE_KEY_TEXT_TO_TRANSLATE", review.getNote());
                intent.putExtra("BUNDLE_KEY_FROM", review.getLanguage());
                // Horizontal anchor is the button's centre less its left padding; for location x
                // 100, padding 8 and width 40 it is 100 - 8 + 20 = 112.
                intent.putExtra("BUNDLE_KEY_ANCHOR_LEFT", (location[0] - v.getPaddingLeft()) + (v.getWidth() / 2));
                intent.putExtra("BUNDLE_KEY_ANCHOR_TOP", location[1]);
                // Anchor height adds top padding to the view height, so a 48 px view with 6 px top
                // padding gives 54.
                intent.putExtra("BUNDLE_KEY_ANCHOR_HEIGHT", v.getPaddingTop() + v.getHeight());
                adapter.outer.startActivity(intent);
                return;
            }

            case 2: {
                ReviewActionsAdapter reviewActionsAdapter = (ReviewActionsAdapter) owner;
                ReviewActionsAdapter.ActionViewHolder holder = (ReviewActionsAdapter.ActionViewHolder) item;
                // Only binding positions 0 and 1 have actions; any other position, including
                // RecyclerView.NO_POSITION (-1) while the list is changing, is ignored.
                int bindingAdapterPosition = holder.getBindingAdapterPosition();
                if (bindingAdapterPosition == 0) {
                    reviewActionsAdapter.callback.onPrimaryAction();
                    return;
                } else if (bindingAdapterPosition != 1) {
                    return;
                } else {
                    reviewActionsAdapter.callback.onSecondaryAction();
                    return;
                }
            }

            case 3: {
                WineListAdapter wineListAdapter = (WineListAdapter) owner;
                WineCardViewHolder wineCardViewHolder = (WineCardViewHolder) item;
                // The popup is anchored to the clicked view and uses the adapter's activity as its
                // context.
                PopupMenu popupMenu = new PopupMenu(wineListAdapter.activity, v, 0);
                popupMenu.getMenuInflater().inflate(R.menu.wine_actions, popupMenu.getMenu());
                // The host activity's type decides which remove entry the menu shows: rating,
                // wishlist, cellar, or a general remove from my wines.
                if (wineListAdapter.activity instanceof RatingListActivity) {
                    wineListAdapter.showRemoveOption(popupMenu.getMenu(), R.id.action_remove_my_rating);
                } else if (wineListAdapter.activity instanceof MyWishlistActivity) {
                    wineListAdapter.showRemoveOption(popupMenu.getMenu(), R.id.action_remove_from_wishlist);
                } else if (wineListAdapter.activity instanceof CellarListActivity) {
                    wineListAdapter.showRemoveOption(popupMenu.getMenu(), R.id.action_remove_all_bottles_from_cellar);
                } else {
                    wineListAdapter.showRemoveOption(popupMenu.getMenu(), R.id.action_remove_from_my_wines);
                }
                // Menu item taps go to a BoundMenuClickListener bound to the same adapter and card
                // holder, with kind 5.
                popupMenu.setOnMenuItemClickListener(new BoundMenuClickListener(wineListAdapter, wineCardViewHolder, 5));
                popupMenu.show();
                return;
            }

            case 4: {
                SelectableListAdapter selectableListAdapter = (SelectableListAdapter) owner;
                SelectableListAdapter.SelectableViewHolder holder = (SelectableListAdapter.SelectableViewHolder) item;
                // The holder's adapter position is converted to an index into items, so any header
                // offset is removed before the list is read.
                int position = selectableListAdapter.positionHelper.toItemPosition(holder.getAdapterPosition());
                // In multi-select mode the tap only flips this item, and the stored flag is copied
                // from the checkable's new state.
                if (selectableListAdapter.multiSelect) {
                    holder.checkable.toggle();
                    selectableListAdapter.items.get(position).selected = holder.checkable.isChecked();
                    return;
                }
                SelectableItem clickedItem = selectableListAdapter.items.get(position);
                // Tapping the item that is already selected does nothing, so single-select mode
                // never leaves the list with nothing selected.
                if (clickedItem.selected) {
                    return;
                }
                // Single selection: clear every other item first.
                for (SelectableItem listItem : selectableListAdapter.items) {
                    listItem.selected = false;
                }
                // The adapter is refreshed after the flags are cleared so other rows stop showing
                // as checked before this row is toggled on.
                selectableListAdapter.refreshItems();
                holder.checkable.toggle();
                selectableListAdapter.items.get(position).selected = holder.checkable.isChecked();
                return;
            }

            case 5: {
                RecommendedVintagesSection.VintageAdapter vintageAdapter = (RecommendedVintagesSection.VintageAdapter) owner;
                WineHighlightBackend wineHighlightBackend = (WineHighlightBackend) item;
                Activity activity = vintageAdapter.outer.activity;
                // The same id is sent as both vintage_id and requested_vintage_id, so the picker
                // opens on the recommended vintage itself.
                long vintageId = wineHighlightBackend.vintage_id;
                Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
                intent.putExtra("source_string", "Wine Page - Recommended vintages");
                intent.putExtra("vintage_id", vintageId);
                intent.putExtra("requested_vintage_id", vintageId);
                intent.putExtra("show_change", false);
                intent.putExtra("hide_checkout", false);
                activity.startActivity(intent);
                return;
            }

            case 6: {
                UserVintageActions userVintageActions = (UserVintageActions) owner;
                UserVintage userVintage = (UserVintage) item;
                // A vintage id selects EditPersonalNoteDialog; without one, the note is edited
                // through AddEditPersonalNoteDialogFragment keyed by the local label id.
                if (userVintage.getVintage_id() != null) {
                    FragmentManager supportFragmentManager = userVintageActions.activity.getSupportFragmentManager();
                    FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                    // Any dialog already shown under the shared tag is removed in the same
                    // transaction, so at most one note dialog is open at a time.
                    Fragment previousDialog = userVintageActions.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                    if (previousDialog != null) {
                        transaction.remove(previousDialog);
                    }
                    // Adding to the back stack lets Back dismiss the dialog and restore the
                    // previous fragment state.
                    transaction.addToBackStack(null);
                    EditPersonalNoteDialog.newInstance(userVintage.getVintage_id(), userVintage.getLocal_id(), null, userVintage.getPersonal_note())
                            .show(transaction, "AddEditPersonalNoteDialog");
                    return;
                }
                FragmentManager supportFragmentManager = userVintageActions.activity.getSupportFragmentManager();
                FragmentTransaction transaction = supportFragmentManager.beginTransaction();
                Fragment previousDialog = userVintageActions.activity.getSupportFragmentManager().findFragmentByTag("AddEditPersonalNoteDialog");
                if (previousDialog != null) {
                    transaction.remove(previousDialog);
                }
                transaction.addToBackStack(null);
                long local_label_id = userVintage.getLocal_label_id();
                Long local_id = userVintage.getLocal_id();
                String personal_note = userVintage.getPersonal_note();
                AddEditPersonalNoteDialogFragment addEditPersonalNoteDialogFragment = new AddEditPersonalNoteDialogFragment();
                Bundle bundle = new Bundle();
                bundle.putLong("arg_label_id", local_label_id);
                // The user-vintage id is only added when a local id exists, and the note only when
                // there is also a non-empty note; a label id alone opens an empty dialog.
                if (local_id != null) {
                    bundle.putLong("arg_uservintage_id", local_id.longValue());
                    if (!TextUtils.isEmpty(personal_note)) {
                        bundle.putString("arg_personal_note", personal_note);
                    }
                }
                addEditPersonalNoteDialogFragment.setArguments(bundle);
                addEditPersonalNoteDialogFragment.show(transaction, "AddEditPersonalNoteDialog");
                return;
            }

            case 7: {
                UserVintageActions userVintageActions = (UserVintageActions) owner;
                List list = (List) item;
                // The list must hold at least one entry, because the first element is read before
                // the size is checked.
                UserVintage userVintage = (UserVintage) list.get(0);
                // A single entry opens the scan screen for that user vintage in the MYLOG market
                // section; two or more open the related wines list.
                if (list.size() == 1) {
                    ScanScreenBuilder scanScreenBuilder = new ScanScreenBuilder((AppCompatActivity) v.getContext());
                    scanScreenBuilder.setUserVintage(userVintage);
                    scanScreenBuilder.section = MarketSection.MYLOG;
                    scanScreenBuilder.start();
                    return;
                }
                Intent intent = new Intent(v.getContext(), MyLogRelatedWines.class);
                // A non-empty corrected year takes priority over the local vintage's year; without
                // a local vintage the year is null.
                String year = (userVintage.getLocal_corrections() == null || TextUtils.isEmpty(userVintage.getLocal_corrections().getVintage_year())) ? (userVintage.getLocal_vintage() != null ? userVintage.getLocal_vintage().getYear() : null) : userVintage.getLocal_corrections().getVintage_year();
                // The wine name follows the same rule: a non-empty corrected name first, otherwise
                // the name of the local vintage's wine when both exist.
                String name = (userVintage.getLocal_corrections() == null || TextUtils.isEmpty(userVintage.getLocal_corrections().getWine_name())) ? (userVintage.getLocal_vintage() != null && userVintage.getLocal_vintage().getLocal_wine() != null) ? userVintage.getLocal_vintage().getLocal_wine().getName() : null : userVintage.getLocal_corrections().getWine_name();
                // An empty or null year leaves the title as the bare name; name Rioja with year
                // 2015 gives Rioja 2015.
                intent.putExtra("title", !TextUtils.isEmpty(year) ? name + " " + year : name);
                intent.putExtra("arg_vintage_detail_type", SensorHostActivity.VintageDetailType.TYPE_LOG_WISHLIST_OTHER);
                intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
                Vintage local_vintage = userVintage.getLocal_vintage();
                if (local_vintage != null && local_vintage.getLocal_wine() != null) {
                    intent.putExtra("wine_id", local_vintage.getLocal_wine().getId());
                }
                // Request code 2010 lets the activity match the result when the related wines
                // screen returns.
                userVintageActions.activity.startActivityForResult(intent, 2010);
                return;
            }

            case 8: {
                RegionSection regionSection = (RegionSection) owner;
                // The item here is the region id itself, boxed as a Long, not a region model.
                Long regionId = (Long) item;
                Intent intent = new Intent(regionSection.context, RegionPageDetailActivity.class);
                intent.putExtra("object_id", regionId);
                regionSection.context.startActivity(intent);
                return;
            }

            case 9: {
                FilterSpecialFragment.SpecialsAdapter specialsAdapter = (FilterSpecialFragment.SpecialsAdapter) owner;
                FilterSpecialFragment.SpecialViewHolder holder = (FilterSpecialFragment.SpecialViewHolder) item;
                int adapterPosition = holder.getAdapterPosition();
                // Position 0 is the "none" entry; the rest are offset by one.
                if (adapterPosition == 0) {
                    specialsAdapter.selectSpecial(null);
                    return;
                } else {
                    specialsAdapter.selectSpecial(specialsAdapter.specialIds.get(adapterPosition - 1).intValue());
                    return;
                }
            }

            case 10: {
                CommentFeedAdapter commentFeedAdapter = (CommentFeedAdapter) owner;
                CommentBasic commentBasic = (CommentBasic) item;
                ((CommentFeedActivity) commentFeedAdapter.listener).onCommentSelected(commentBasic);
                return;
            }

            case 11: {
                OfferModel offerModel = (OfferModel) owner;
                OfferModel.HeaderViewHolder holder = (OfferModel.HeaderViewHolder) item;
                // Opening the sort menu is tracked before the popup appears.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, "Action", "Open");
                // The popup is anchored to the header's sort button rather than to the clicked
                // view.
                PopupMenu popupMenu = new PopupMenu(offerModel.context, holder.sortButton, 0);
                popupMenu.getMenuInflater().inflate(com.soltator.marketsection.R.menu.we_sort_options, popupMenu.getMenu());
                popupMenu.setOnMenuItemClickListener(new r_2(offerModel, 16));
                popupMenu.show();
                return;
            }

            case 12: {
                PreferenceBandAdapter bandAdapter = (PreferenceBandAdapter) owner;
                // The item must be a UserWinePreferenceBackend, but only the fields from its basic
                // type are read.
                UserWinePreferenceBasicBackend userWinePreferenceBasicBackend = (UserWinePreferenceBackend) item;
                MarketTracking.Event.PREFERENCE_LIST_ITEM_TAPPED.track(bandAdapter.source);
                Intent intent = new Intent();
                // The target activity is given by class name, so it is resolved at run time.
                intent.setClassName(bandAdapter.context, "com.soltator.activities.ExploreResultsActivity");
                // The preference's object type chooses the extra key: styles, grapes or regions,
                // each a one-element list with the object id; any other type adds no filter.
                if (ObjectTypeId.STYLE.equals(userWinePreferenceBasicBackend.objectTypeId)) {
                    ArrayList styleIds = new ArrayList();
                    styleIds.add(Long.valueOf(userWinePreferenceBasicBackend.objectId));
                    intent.putExtra("styles", styleIds);
                } else if (ObjectTypeId.GRAPE.equals(userWinePreferenceBasicBackend.objectTypeId)) {
                    ArrayList grapeIds = new ArrayList();
                    grapeIds.add(Long.valueOf(userWinePreferenceBasicBackend.objectId));
                    intent.putExtra("grapes", grapeIds);
                } else if (ObjectTypeId.REGION.equals(userWinePreferenceBasicBackend.objectTypeId)) {
                    ArrayList regionIds = new ArrayList();
                    regionIds.add(Long.valueOf(userWinePreferenceBasicBackend.objectId));
                    intent.putExtra("regions", regionIds);
                }
                // Price bounds come from the current price range setting; when it is null both
                // bounds stay null and no price extras are sent.
                PriceRange priceRange = PriceRanges.getPriceRange(true);
                Float defaultMinPrice = null;
                Float minPrice = priceRange != null ? Float.valueOf((float) priceRange.price_range.minimum) : null;
                Float maxPrice = priceRange != null ? Float.valueOf((float) priceRange.price_range.maximum) : null;
                // A zero bound means no usable range; fall back to the defaults.
                if ((minPrice != null && minPrice.floatValue() == 0.0f) || (maxPrice != null && maxPrice.floatValue() == 0.0f)) {
                    defaultMinPrice = priceRange != null ? Float.valueOf((float) priceRange.defaults.minimum) : null;
                    maxPrice = priceRange != null ? Float.valueOf((float) priceRange.defaults.maximum) : null;
                    minPrice = defaultMinPrice;
                }
                Float[] prices = {minPrice, maxPrice};
                // Price extras are sent only as a pair; if either bound is null, both are left
                // out.
                if (prices[0] != null && prices[1] != null) {
                    intent.putExtra("price_min", prices[0]);
                    intent.putExtra("price_max", prices[1]);
                }
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", bandAdapter.bandType, "Action", "Open search");
                bandAdapter.context.startActivity(intent);
                return;
            }

            case 13: {
                PreferenceTypesAdapter typesAdapter = (PreferenceTypesAdapter) owner;
                PreferenceTypesAdapter.PreferenceTypeViewHolder holder = (PreferenceTypesAdapter.PreferenceTypeViewHolder) item;
                // The holder position is mapped to an item index before the preference type is
                // looked up.
                int position = typesAdapter.toItemPosition(holder.getAdapterPosition());
                PreferenceTypesAdapter.PreferenceTypeItem typeItem = typesAdapter.items.get(position);
                // The static flag is cleared before the preferences screen opens, so a later check
                // only sees changes made during this visit.
                UserPreferenceActivity.preferencesChanged = false;
                Intent intent = new Intent(typesAdapter.context, UserPreferenceActivity.class);
                intent.putExtra("object_type", typeItem.objectType);
                intent.putExtra("fragment_type", typesAdapter.fragmentType);
                typesAdapter.context.startActivity(intent);
                Analytics analytics = Analytics.getInstance();
                Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION;
                // The signup action event records country code, club id and page along with the
                // open preferences action.
                analytics.track(analyticsEvent, "Country", CountryProvider.getCountryCode(), "Club ID", typesAdapter.clubId, "Type", "Signup", "Page", typesAdapter.page, "Action", "Open preferences");
                return;
            }

            case 14: {
                // Here the owner is the row's view holder, and its item view supplies the context
                // for the intent.
                RecyclerView.ViewHolder holder = (RegionListAdapter.RegionViewHolder) owner;
                RegionBackend regionBackend = (RegionBackend) item;
                Intent intent = new Intent(holder.itemView.getContext(), RegionPageDetailActivity.class);
                intent.putExtra("object_id", regionBackend.getId());
                holder.itemView.getContext().startActivity(intent);
                return;
            }

            case 15: {
                MixedCaseFragment.CaseAdapter caseAdapter = (MixedCaseFragment.CaseAdapter) owner;
                User user = (User) item;
                Activity activity = caseAdapter.outer.getActivity();
                // A detached fragment has no activity and a finishing one cannot start a new
                // screen, so either case makes the tap do nothing.
                if (activity == null || activity.isFinishing()) {
                    return;
                }
                Intent intent = new Intent();
                // The profile screen is addressed by class name and receives the user's id as
                // arg_user_id.
                intent.setClassName(activity, "com.soltator.profile.UserProfileActivity");
                intent.putExtra("arg_user_id", user.getId());
                activity.startActivity(intent);
                return;
            }

            case 16: {
                TasteProfileQuestionnairePriceRangeFragment tasteProfileQuestionnairePriceRangeFragment = (TasteProfileQuestionnairePriceRangeFragment) owner;
                PriceRangeOption priceRangeOption = (PriceRangeOption) item;
                // Prevent repeated taps while the click is handled.
                v.setOnClickListener(null);
                // The view and a BoundTask bound to the fragment, the chosen option and kind 14
                // are passed to ViewClickHelper.handleClick.
                ViewClickHelper.handleClick(v, new BoundTask(tasteProfileQuestionnairePriceRangeFragment, priceRangeOption, 14));
                return;
            }

            case 17: {
                // The owner must be a TextSearchAdapter, even though it is used only through the
                // SearchResultsAdapter type.
                SearchResultsAdapter searchAdapter = (TextSearchAdapter) owner;
                SearchVintage searchVintage = (SearchVintage) item;
                if (searchVintage.getPrice() != null) {
                    CheckoutPriceBackend checkoutPriceBackend = new CheckoutPriceBackend();
                    checkoutPriceBackend.id = searchVintage.getPrice().id;
                    checkoutPriceBackend.amount = searchVintage.getPrice().amount;
                    checkoutPriceBackend.currency = searchVintage.getPrice().currency;
                }
                Activity activity = searchAdapter.activity;
                long vintageId = searchVintage.getId();
                // As in the recommended vintages branch, the requested id equals the search
                // result's own id.
                long requestedVintageId = searchVintage.getId();
                Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
                intent.putExtra("source_string", "Text Search");
                intent.putExtra("vintage_id", vintageId);
                intent.putExtra("requested_vintage_id", requestedVintageId);
                intent.putExtra("show_change", false);
                intent.putExtra("hide_checkout", false);
                activity.startActivity(intent);
                return;
            }

            case 18: {
                // The owner must be a ShowDetailBandAdapter; only its context is used.
                ExploreBandAdapter bandAdapter = (ShowDetailBandAdapter) owner;
                ExploreShowDetail exploreShowDetail = (ExploreShowDetail) item;
                Intent intent = new Intent();
                intent.setClassName(bandAdapter.context, "com.soltator.activities.ExploreResultsActivity");
                // The show detail's URL becomes the intent data, and the results screen takes its
                // query from it.
                intent.setData(Uri.parse(exploreShowDetail.url));
                bandAdapter.context.startActivity(intent);
                return;
            }

            case 19: {
                ExploreBandAdapter bandAdapter = (QuizBandAdapter) owner;
                TakeQuizBand takeQuizBand = (TakeQuizBand) item;
                Intent intent = new Intent(bandAdapter.context, QuizActivity.class);
                intent.putExtra("ARG_ADVENTURE_ID", takeQuizBand.adventureId);
                intent.putExtra("ARG_CHALLENGE", takeQuizBand.challenge);
                intent.putExtra("ARG_CHAPTER_ID", takeQuizBand.chapterId);
                // The quiz screen is started first and the analytics event is tracked afterwards,
                // with the same adventure and chapter ids.
                bandAdapter.context.startActivity(intent);
                Analytics analytics = Analytics.getInstance();
                Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.ADVENTURE_CHAPTER_ACTION;
                analytics.track(analyticsEvent, "action", "take_quiz", "adventure_id", takeQuizBand.adventureId, "chapter_id", takeQuizBand.chapterId);
                return;
            }

            default: {
                PriceFilterSheet.OptionAdapter optionAdapter = (PriceFilterSheet.OptionAdapter) owner;
                PriceFilterSheet.OptionAdapter.OptionViewHolder holder = (PriceFilterSheet.OptionAdapter.OptionViewHolder) item;
                // The first two entries of the current price range array are read as the minimum
                // and maximum price.
                Float[] prices = PriceFilterSheet.currentPriceRange();
                Context context = optionAdapter.context;
                ExploreScreenBuilder exploreScreenBuilder = new ExploreScreenBuilder(context);
                // Position 0 sets firstOptionSelected to TRUE and leaves secondOptionSelected
                // null; any other position does the reverse.
                exploreScreenBuilder.secondOptionSelected = holder.getAdapterPosition() == 0 ? null : Boolean.TRUE;
                exploreScreenBuilder.firstOptionSelected = holder.getAdapterPosition() == 0 ? Boolean.TRUE : null;
                exploreScreenBuilder.minPrice = prices[0];
                exploreScreenBuilder.maxPrice = prices[1];
                // fromPriceFilter marks the explore screen as opened from this sheet.
                exploreScreenBuilder.fromPriceFilter = true;
                exploreScreenBuilder.start();
                return;
            }
        }
    }
}
