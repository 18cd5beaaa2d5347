/*
 * Routes clicks from many screens through one listener: the clickType fixed at construction
 * selects a case in onClick, which casts target and data to the types that case expects and then
 * acts on them. Most cases open another screen with an Intent carrying ids or model objects, some
 * track an analytics event first, and several set a result or finish the current activity. Adapter
 * positions are read at click time, so lookups use the adapter's current list. A clickType that
 * does not match the runtime types of target and data fails with ClassCastException only when the
 * view is clicked.
 */
package app.listeners2;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ExistingWorkPolicy;

import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.activities.AddressValidationTestActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.InputZipCodeBottomSheetActivity;
import com.soltator.activities.MyCellarActivity;
import com.soltator.activities.QuantityPickerBottomSheetActivity;
import com.soltator.activities.ReviewsByTasteActivity;
import com.soltator.activities.ScannedAtActivity;
import com.soltator.activities.ScannedAtOfflineActivity;
import com.soltator.activities.SensorHostActivity;
import com.soltator.databasemanager.othermodels.ActivityObjectType;
import com.soltator.databasemanager.othermodels.CarrierService;
import com.soltator.databasemanager.othermodels.Challenge;
import com.soltator.databasemanager.othermodels.CheckoutPrice;
import com.soltator.databasemanager.vivinomodels.Adventure;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.Review;
import com.soltator.databasemanager.vivinomodels.UserAdventure;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.UserWinePreference;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.fragments.InputZipCodeBottomSheetDialogFragment;
import com.soltator.fragments.ZipValidationCallback;
import com.soltator.fragments.takeover.BaseFragment;
import com.soltator.jsonModels.ActivityItem;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.Flavor;
import com.soltator.jsonModels.GroupedActivities;
import com.soltator.jsonModels.TopStory;
import com.soltator.jsonModels.WineAdventure.ProgressBackend;
import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.jsonModels.address.Field;
import com.soltator.marketsection.activities.ReasonActivityWithBottomSheetBehaviour;
import com.soltator.marketsection.activities.StyleDetailActivity;
import com.soltator.marketsection.activities.TasteProfileSearchUserWinePreferenceActivity;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.PriceAvailabilityResponse;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.UserVintageUnifiedBackend;
import com.soltator.usercorrections.activities.EditWineActivity;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.wine_adventure.activities.QuizActivity;
import com.soltator.workers.DeleteWinePreferenceWorker;

import org.greenrobot.greendao.DaoException;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

import app.adapters.MentionAdapter;
import app.adapters.TasteProfileAdapter;
import app.adapters.TopStoryAdapter;
import app.adapters.UnifiedWineListAdapter;
import app.adapters.WineCardViewHolder;
import app.adapters.WineListAdapter;
import app.adventures.AdventureManager;
import analytics.Analytics;
import app.bands.BandType;
import app.bindings.ChipSectionBinding;
import app.callbacks.MentionCallback;
import app.checkout.AddressFormRenderer;
import repository.WineStyleRepository;
import database.DaoProvider;
import app.adapters.ActivityFeedAdapter;
import app.feed.CommentAdapter;
import app.adapters.FeedAdapter;
import app.fragments.MentionLimitDismissListener;
import app.shipping.CarrierServiceViewHolder;
import launchers.WineDetailsLauncher;
import app.merchandising.OfferModel;
import app.merchandising.StyleAdapter;
import app.navigation.ActionLauncher;
import app.navigation.AddressValidator;
import app.navigation.BandClickTracker;
import app.navigation.BannerActions;
import app.navigation.CartViewBinder;
import app.navigation.MarketSection;
import app.navigation.MerchandisingTracker;
import app.navigation.ReviewShareUtils;
import app.navigation.ScanScreenBuilder;
import app.navigation.VintageComparisonAdapter;
import app.offers.OfferViewHolder;
import rows.RegionRow;
import app.shipping.CarrierServiceAdapter;
import app.tasks.TopStoryCallback;
import app.views.NotesSectionBinding;
import app.winepage.CriticsSummaryBinder;
import app.winepage.ReviewCardBinder;
import app.winepage.ScannedAtBinder;
import app.winepage.TasteSectionBinder;
import app.winepage.WineHeaderBinder;
import ixdatix.IxdaTixReasonAdapter;

import java.util.Date;
import java.util.List;

import soltator.web.app.R;

/**
 * Click listener shared by many screens; {@code clickType} selects which pair of
 * target and data objects the click belongs to.
 */
public final class MultiClickListener implements View.OnClickListener {
    /**
     * Values 0 to 22 each have their own case; any other value reaches the quiz branch at the end
     * of onClick.
     */
    public final int clickType;
    /**
     * Object the click acts on, such as an adapter, binder, fragment or activity; its required
     * class depends on clickType.
     */
    public final Object target;
    /**
     * Second object for the branch, such as a model item or view holder, cast to the type the
     * selected case expects.
     */
    public final Object data;

    /**
     * Argument order differs from field order: first the target, then the data, then the click
     * type.
     */
    public MultiClickListener(Object object, Object object2, int n) {
        this.clickType = n;
        this.target = object;
        this.data = object2;
    }

    @Override
    public final void onClick(View view) {
        switch (this.clickType) {
            case 0: {
                AddressValidationTestActivity activity = (AddressValidationTestActivity) this.target;
                LinearLayout linearLayout = (LinearLayout) this.data;
                // Clears the pending-validation flag, then redraws the activity's address fields
                // into the LinearLayout held as data.
                activity.validationPending = false;
                AddressFormRenderer.render(activity, activity.addressFields, linearLayout, false, null);
                break;
            }
            case 1: {
                // The adapter's listener must be a TopStoryCallback; it is notified, the story's
                // tracking type name is sent with the open event, and then the story's comment
                // feed opens.
                TopStoryAdapter adapter = (TopStoryAdapter) this.target;
                TopStory topStory = (TopStory) this.data;
                ((TopStoryCallback) adapter.listener).onStoryOpened();
                Analytics.getInstance().track(Analytics.AnalyticsEvent.FEED_TOP_STORIES_OPEN, "type", topStory.type.getTrackingTypeName());
                adapter.openCommentFeed(topStory);
                break;
            }
            case 2: {
                MentionAdapter adapter = (MentionAdapter) this.target;
                RecyclerView.ViewHolder holder = (MentionAdapter.MentionViewHolder) this.data;
                MentionAdapter.OnUserSelectedListener listener = adapter.listener;
                // The user is read at the holder's current binding position, so the click picks
                // whichever user sits at that row now, not when the listener was built.
                BasicUser user = adapter.users.get(holder.getBindingAdapterPosition());
                DecimalReviewFragment fragment = (DecimalReviewFragment) ((MentionCallback) listener).target;
                fragment.mentionController.insertMention(user);
                // After the mention is inserted, the suggestion query is cleared and the list
                // hidden, and check(-1) clears the selection of the chip group reached through the
                // flavor section binding.
                fragment.mentionSuggestions.setQuery(null);
                fragment.mentionSuggestions.setHidden(true);
                ((ChipGroup) ((com.google.android.play.core.assetpacks.s1_2) ((ChipSectionBinding) fragment.binding.flavorSection).chipsBinding).q).check(-1);
                ReviewViewModel model = fragment.reviewViewModel;
                // The notes field text is posted to the view model's notes, and then the full
                // review text is rebuilt for the length check.
                String notes = ((EditText) ((NotesSectionBinding) fragment.binding.notesSection).notesInput).getText().toString();
                model.notes.postValue(notes);
                String string2 = fragment.buildReviewText();
                // 512 is the character limit. For a 530-character text the dialog reports 18
                // characters over, the counter is set to 0, and MentionLimitDismissListener gets
                // the fragment and the over-long text when the dialog closes.
                if (string2.length() > 512) {
                    new AlertDialog.Builder(fragment.getContext()).setTitle(R.string.no_characters_left).setMessage(fragment.getString(R.string.mention_alert_message, Integer.valueOf(string2.length() - 512))).setPositiveButton(R.string.remove_mention, null).setOnDismissListener(new MentionLimitDismissListener(fragment, string2)).show();
                    ((TextView) ((NotesSectionBinding) fragment.binding.notesSection).charactersLeft).setText(String.valueOf(0));
                }
                // The mention event is tracked whether or not the limit dialog was shown.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_RATING_ACTION, "Type", "Mention someone selected");
                break;
            }
            case 4: {
                UnifiedWineListAdapter adapter = (UnifiedWineListAdapter) this.target;
                UserVintageUnifiedBackend backend = (UserVintageUnifiedBackend) this.data;
                // The button press is tracked only when tracking is on and the list has a name.
                if (adapter.isTrackingEnabled() && adapter.getListName() != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter.getListName(), "Button", "Open review");
                }
                Intent intent = new Intent(adapter.context, CommentFeedActivity.class);
                intent.putExtra("activity_id", backend.activityId);
                // With a host fragment the feed opens for result under request code 1007, so the
                // fragment receives the outcome. Without one it starts from the adapter's context
                // and no result comes back.
                Fragment fragment = adapter.fragment;
                if (fragment != null) {
                    fragment.startActivityForResult(intent, 1007);
                    break;
                }
                adapter.context.startActivity(intent);
                break;
            }
            case 3: {
                TasteProfileAdapter adapter = (TasteProfileAdapter) this.target;
                TasteProfileAdapter.TasteProfileViewHolder tasteProfileViewHolder = (TasteProfileAdapter.TasteProfileViewHolder) this.data;
                // Shows the region chip hint, then fills the holder's list with at most three
                // regions. A list of five uses subList(0, 3); a list of two uses both.
                adapter.showChipHint(tasteProfileViewHolder.stardustView, tasteProfileViewHolder.chipRegion);
                List<RegionRow> list = adapter.regionItems;
                // When regionItems is null the list adapter is left as it was, but the tried text
                // and chip visibility below are still updated.
                if (list != null) {
                    int n = Math.min(list.size(), 3);
                    StyleAdapter styleAdapter = new StyleAdapter(adapter.activity, list.subList(0, n), adapter.user.getId().longValue());
                    styleAdapter.objectType = ObjectTypeId.REGION;
                    tasteProfileViewHolder.recyclerView.setAdapter(styleAdapter);
                }
                // The pair's first and second fill the x and y of the tried-regions text. The
                // current user gets the "you have tried" wording; any other user gets the wording
                // that includes their alias.
                Pair pair = WineStyleRepository.getTriedRegions(adapter.user.getId());
                if (CoreApplication.getCurrentUserId() == adapter.user.getId().longValue()) {
                    TextView triedView = tasteProfileViewHolder.triedView;
                    triedView.setText(triedView.getContext().getString(R.string.you_have_tried_x_of_y_regions, pair.first, pair.second));
                } else {
                    TextView triedView = tasteProfileViewHolder.triedView;
                    triedView.setText(triedView.getContext().getString(R.string.user_tried_x_of_y_regions, adapter.user.getAlias(), pair.first, pair.second));
                }
                // Refreshes chip visibility for the regions chip after the section has been
                // filled.
                adapter.updateChipVisibility(R.id.regions, tasteProfileViewHolder);
                break;
            }
            case 5: {
                WineListAdapter adapter = (WineListAdapter) this.target;
                WineCardViewHolder holder = (WineCardViewHolder) this.data;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_LIST_BUTTON_PRESS, "List", adapter.listName, "Button", "Cellar");
                // The user vintage is resolved from the card holder. Its local id is sent both as
                // the local user vintage id and as the label id.
                UserVintage userVintage = adapter.getUserVintage(holder);
                Intent intent = new Intent(adapter.activity, MyCellarActivity.class);
                intent.putExtra("VINTAGE_ID", userVintage.getVintage_id());
                intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                intent.putExtra("LABEL_ID", userVintage.getLocal_id());
                adapter.activity.startActivity(intent);
                // Replaces the default transition with the in-from-bottom and steady animations
                // for the cellar screen.
                adapter.activity.overridePendingTransition(R.anim.in_from_bottom, R.anim.steady_animation);
                break;
            }
            case 6: {
                ReviewCardBinder binder = (ReviewCardBinder) this.target;
                Review review = (Review) this.data;
                // Finds the user vintage whose review id equals the review's local id. With
                // limit(1), greenDAO's unique() returns that first row, or null when none matches.
                QueryBuilder<UserVintage> queryBuilder = DaoProvider.getUserVintageDao().queryBuilder();
                queryBuilder.where(UserVintageDao.Properties.Review_id.eq(review.getLocal_id()), new WhereCondition[0]);
                queryBuilder.limit(1);
                UserVintage userVintage = queryBuilder.unique();
                WineDetailsLauncher.launch(binder.activity, userVintage, binder.source, review.getRating());
                break;
            }
            case 7: {
                ScannedAtBinder binder = (ScannedAtBinder) this.target;
                UserVintage userVintage = (UserVintage) this.data;
                // Both branches open a scanned-at screen for result under request code 2013, so
                // the host handles them alike. The first screen is chosen when y0_2.H() returns
                // true.
                if (com.google.android.play.core.assetpacks.y0_2.H()) {
                    Intent intent = new Intent(view.getContext(), ScannedAtActivity.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    binder.host.startActivityForResult(intent, 2013);
                    break;
                }
                Intent intent = new Intent(view.getContext(), ScannedAtOfflineActivity.class);
                // The offline screen gets the local user vintage id only when the row has a server
                // id; the local label id is always sent.
                if (userVintage.getId() != null) {
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                }
                intent.putExtra("local_label_id", userVintage.getLocal_label_id());
                binder.host.startActivityForResult(intent, 2013);
                break;
            }
            case 8: {
                CriticsSummaryBinder binder = (CriticsSummaryBinder) this.target;
                CriticsSummaryBinder.CriticsViewHolder holder = (CriticsSummaryBinder.CriticsViewHolder) this.data;
                // Clears the critics highlight flag before tracking the tab tap and showing the
                // critics summary in the holder.
                binder.criticsHighlighted = false;
                Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_SCREEN_ACTION, "Type", "Summary tab: Critics");
                binder.showCritics(holder);
                break;
            }
            case 9: {
                TasteSectionBinder.FlavorAdapter adapter = (TasteSectionBinder.FlavorAdapter) this.target;
                Flavor flavor = (Flavor) this.data;
                Intent intent = new Intent(adapter.context, ReviewsByTasteActivity.class);
                // The wine id comes from the outer binder's wine activity, which must be a
                // SensorHostActivity. The tapped flavor object is passed whole as an extra.
                intent.putExtra("wine_id", ((SensorHostActivity) adapter.outer.wineActivity).getWineId());
                intent.putExtra("selected_flavor", flavor);
                adapter.context.startActivity(intent);
                break;
            }
            case 10: {
                WineHeaderBinder binder = (WineHeaderBinder) this.target;
                UserVintage userVintage = (UserVintage) this.data;
                try {
                    // Reloads the row from the database. On DaoException the activity is asked to
                    // finish, and the click ends there.
                    userVintage.refresh();
                }
                catch (DaoException daoException) {
                    // Logs the failure under the tag "o0" before the activity closes.
                    Log.e("o0", "DaoException: " + daoException);
                    binder.activity.supportFinishAfterTransition();
                    break;
                }
                // Editing opens only when y0_2.H() is true and the vintage has a server id;
                // otherwise the click ends here. "From" is "Scan" when the activity was started
                // with FROM_SCREEN set to MarketSection.SCAN, else "Wine list". The edit screen
                // returns under request code 2005.
                if (com.google.android.play.core.assetpacks.y0_2.H() && userVintage.getId() != null) {
                    Analytics.getInstance().track(Analytics.AnalyticsEvent.WINE_BUTTON_EDIT, "Vintage id", userVintage.getVintage_id(), "From", MarketSection.SCAN.equals(binder.activity.getIntent().getSerializableExtra("FROM_SCREEN")) ? "Scan" : "Wine list");
                    Intent intent = new Intent(binder.activity, EditWineActivity.class);
                    intent.putExtra("LOCAL_USER_VINTAGE_ID", userVintage.getLocal_id());
                    binder.activity.startActivityForResult(intent, 2005);
                }
                break;
            }
            case 11: {
                CarrierServiceAdapter adapter = (CarrierServiceAdapter) this.target;
                RecyclerView.ViewHolder holder = (CarrierServiceViewHolder) this.data;
                // positionMapper turns the adapter position into an index into services before the
                // lookup.
                CarrierService carrierService = adapter.services.get(adapter.positionMapper.getItemIndex(holder.getAdapterPosition()));
                // Tapping the service already on the current shipment does nothing; only a
                // different system id reaches the listener.
                if (!carrierService.carrierServiceSystemId.equals(adapter.currentShipment.carrier_service_system_id)) {
                    adapter.listener.onCarrierServiceSelected(carrierService);
                }
                break;
            }
            case 12: {
                InputZipCodeBottomSheetDialogFragment.ContinueListener listener = (InputZipCodeBottomSheetDialogFragment.ContinueListener) this.target;
                Field field = (Field) this.data;
                String zip = listener.outer.zipLayout.getEditText().getText().toString();
                // invalid stays true unless the zip is non-empty and, when the field has a mask,
                // exactly as long as the mask. A five-character mask with a four-character zip
                // gives the format error, and an empty zip gives the required error.
                boolean invalid = true;
                if (TextUtils.isEmpty(zip)) {
                    InputZipCodeBottomSheetDialogFragment fragment = listener.outer;
                    fragment.zipLayout.setError(fragment.getString(com.soltator.views.R.string.required));
                } else if (!TextUtils.isEmpty(field.mask) && field.mask.length() != zip.length()) {
                    InputZipCodeBottomSheetDialogFragment fragment = listener.outer;
                    fragment.zipLayout.setError(fragment.getString(com.soltator.views.R.string.error_required_format, field.mask));
                } else {
                    invalid = false;
                }
                if (!invalid) {
                    String countryCode = listener.outer.countryCode;
                    // When the fragment's country equals the saved pref_key_country, the zip goes
                    // to AddressValidator with the progress bar shown, and ZipValidationCallback
                    // continues from there. For a null or different country it goes straight to
                    // lookupZipCode.
                    if (countryCode != null && countryCode.equals(CoreApplication.instance.getPreferences().getString("pref_key_country", null))) {
                        listener.outer.progressBarContainer.setVisibility(View.VISIBLE);
                        AddressValidator.validateField(listener.outer.getActivity(), listener.outer.countryCode, "zip", zip, null, new ZipValidationCallback(listener, zip));
                        break;
                    }
                    InputZipCodeBottomSheetDialogFragment.lookupZipCode(listener.outer, zip);
                }
                break;
            }
            case 13: {
                Fragment fragment = (BaseFragment) this.target;
                Banner banner = (Banner) this.data;
                // The banner's action is handled first, and then the hosting activity finishes
                // with its exit transition.
                BannerActions.handleBanner(banner);
                fragment.getActivity().supportFinishAfterTransition();
                break;
            }
            case 14: {
                CartViewBinder.ZipCodeAdapter adapter = (CartViewBinder.ZipCodeAdapter) this.target;
                CartViewBinder.ZipCodeAdapter.ZipCodeItem item = (CartViewBinder.ZipCodeAdapter.ZipCodeItem) this.data;
                Context context = adapter.context;
                // Only a FragmentActivity context can start the zip input sheet; with any other
                // context the tap does nothing.
                if (context instanceof FragmentActivity) {
                    Activity activity = (FragmentActivity) context;
                    String countryCode = item.getCountryCode();
                    Long cartId = item.getShoppingCartId();
                    Intent intent = new Intent(activity, InputZipCodeBottomSheetActivity.class);
                    // Country code and cart id are added only when non-null. The source is fixed
                    // to "Cart" and ARG_FROM_PILL to false.
                    if (countryCode != null) {
                        intent.putExtra("countryCode", countryCode);
                    }
                    intent.putExtra("source_string", "Cart");
                    intent.putExtra("ARG_FROM_PILL", false);
                    if (cartId != null) {
                        intent.putExtra("ARG_SHOPPING_CART_ID", cartId);
                    }
                    activity.startActivity(intent);
                }
                break;
            }
            case 15: {
                // The target is the launching activity and the data is the action to run.
                ActionLauncher.launch((Activity) this.target, (ActionLauncher.Action) this.data);
                break;
            }
            case 16: {
                RecyclerView.ViewHolder holder = (VintageComparisonAdapter.VintageViewHolder) this.target;
                Vintage vintage = (Vintage) this.data;
                // The item view's context must be an AppCompatActivity. The scan screen opens for
                // this vintage with VINTAGE_COMPARISON as its origin and a share object built for
                // the same vintage id.
                AppCompatActivity context = (AppCompatActivity) holder.itemView.getContext();
                ScanScreenBuilder builder = new ScanScreenBuilder(context);
                builder.setVintageId(vintage.getId());
                builder.fromScreen = MarketSection.VINTAGE_COMPARISON;
                builder.setShareObject(ReviewShareUtils.createShareObject(vintage.getId()));
                builder.start();
                break;
            }
            case 17: {
                FeedAdapter adapter = (CommentAdapter) this.target;
                CommentBasic comment = (CommentBasic) this.data;
                // Opens the profile of the comment's author, using the adapter's context.
                adapter.openUserProfile(adapter.context, comment.user.getId());
                break;
            }
            case 18: {
                FeedAdapter adapter = (ActivityFeedAdapter) this.target;
                RecyclerView.ViewHolder holder = (ActivityFeedAdapter.ActivityViewHolder) this.data;
                ActivityItem item = adapter.getItem(adapter.getItemIndex(holder.getAdapterPosition()));
                // A grouped item opens its story when it has one. Otherwise the item's own id is
                // opened, as for every ungrouped item.
                if (ActivityObjectType.grouped.equals(item.object_type) && ((GroupedActivities) item.getObject()).story != null) {
                    adapter.openActivity(holder.itemView.getContext(), ((GroupedActivities) item.getObject()).story.id);
                    break;
                }
                adapter.openActivity(holder.itemView.getContext(), item.id);
                break;
            }
            case 19: {
                StyleDetailActivity activity = (StyleDetailActivity) this.target;
                WineStyle wineStyle = (WineStyle) this.data;
                // Shows reviews for the style, passing the tapped style's name, the "friends"
                // scope and the style id from the activity's view model.
                activity.showReviews(wineStyle.getName(), "friends", activity.viewModel.styleId);
                break;
            }
            case 20: {
                TasteProfileSearchUserWinePreferenceActivity activity = (TasteProfileSearchUserWinePreferenceActivity) this.target;
                UserWinePreference preference = (UserWinePreference) this.data;
                // The removal is tracked with the screen's own event, type, id key and value,
                // search name and page name.
                Analytics.getInstance().track(activity.getAnalyticsEvent(), "Type", activity.getTypeName(), "Action", "Remove", activity.getIdKey(), activity.getIdValue(), "Name", activity.searchName, "Page", activity.getPageName());
                // APPEND queues this deletion behind pending unique work of the same name instead
                // of replacing it, so an earlier removal still runs.
                DeleteWinePreferenceWorker.enqueue(preference, ExistingWorkPolicy.APPEND);
                // RESULT_OK tells the caller a preference was removed.
                activity.setResult(Activity.RESULT_OK);
                activity.supportFinishAfterTransition();
                break;
            }
            case 21: {
                OfferModel offerModel = (OfferModel) this.target;
                RecyclerView.ViewHolder holder = (OfferViewHolder) this.data;
                CheckoutPrice checkoutPrice = null;
                // Header rows are subtracted from the adapter position: with one header, position
                // 3 maps to vintage index 2. A null vintage skips the launch, but the band click
                // below is still tracked.
                Vintage vintage = offerModel.getVintage(holder.getAdapterPosition() - offerModel.getHeaderCount());
                if (vintage != null) {
                    // When the model has no checkoutPrice, a CheckoutPriceBackend is built from
                    // the Price found in prices for the vintage id, if there is one, copying its
                    // id, amount and currency.
                    if (offerModel.checkoutPrice == null) {
                        q.d_2<PriceAvailabilityResponse.Price> prices = offerModel.prices;
                        if (prices != null && prices.c(vintage.getId())) {
                            PriceAvailabilityResponse.Price price = offerModel.prices.g(vintage.getId());
                            if (price != null) {
                                checkoutPrice = new CheckoutPriceBackend();
                                checkoutPrice.id = price.id;
                                checkoutPrice.amount = price.amount;
                                checkoutPrice.currency = price.currency;
                            }
                        }
                    }
                    MerchandisingTracker.Event.PRICE_TAPPED.track(offerModel.bandType);
                    Activity activity = offerModel.activity;
                    CheckoutPrice currentPrice = offerModel.checkoutPrice;
                    // A model-level checkoutPrice always wins over the per-vintage price built
                    // above.
                    if (currentPrice != null) {
                        checkoutPrice = currentPrice;
                    }
                    long l = vintage.getId();
                    long l2 = vintage.getId();
                    Long merchantId = offerModel.merchantId;
                    MarketSection fromScreen = offerModel.fromScreen;
                    String string2 = offerModel.sourceString;
                    // Without an explicit source string, the source is "Merchant Storefront" when
                    // a merchant id is set and "WE results" otherwise.
                    if (string2 == null) {
                        string2 = merchantId != null ? "Merchant Storefront" : "WE results";
                    }
                    BandType bandType = offerModel.bandType;
                    Intent intent = new Intent(activity, QuantityPickerBottomSheetActivity.class);
                    intent.putExtra("source_string", string2);
                    if (fromScreen != null) {
                        intent.putExtra("from_screen", fromScreen);
                    }
                    // The same vintage id goes out as both vintage_id and requested_vintage_id.
                    // Price, merchant and band extras are added only when non-null, and
                    // show_change and hide_checkout are both false.
                    intent.putExtra("vintage_id", l);
                    intent.putExtra("requested_vintage_id", l2);
                    if (checkoutPrice != null) {
                        intent.putExtra("checkout_price", checkoutPrice);
                    }
                    if (merchantId != null) {
                        intent.putExtra("merchant", merchantId);
                    }
                    if (bandType != null) {
                        intent.putExtra("merchandizing_band_view_type", bandType);
                    }
                    intent.putExtra("show_change", false);
                    intent.putExtra("hide_checkout", false);
                    activity.startActivity(intent);
                }
                // Band click tracking runs whether or not a vintage was found, and separately from
                // the PRICE_TAPPED event above.
                BandType band = offerModel.bandType;
                if (band != null) {
                    BandClickTracker.trackClick(band);
                }
                break;
            }
            case 22: {
                IxdaTixReasonAdapter adapter = (IxdaTixReasonAdapter) this.target;
                RecyclerView.ViewHolder holder = (IxdaTixReasonAdapter.ReasonHolder) this.data;
                // positionMapper turns the holder position into an index into reasons. The chosen
                // reason and the activity's reason type go back with RESULT_OK, and then the
                // activity finishes so its caller receives both extras.
                IxdaTixReason reason = adapter.reasons.get(adapter.positionMapper.getItemIndex(holder.getAdapterPosition()));
                ReasonActivityWithBottomSheetBehaviour activity = (ReasonActivityWithBottomSheetBehaviour) adapter.listener;
                Intent intent = new Intent();
                intent.putExtra("WINE_CLUB_REASON_TYPE", activity.reasonType);
                intent.putExtra("WINE_CLUB_SELECTED_REASON", reason);
                activity.setResult(Activity.RESULT_OK, intent);
                activity.supportFinishAfterTransition();
                break;
            }
            default: {
                // Every clickType not matched above lands here. currentQuestion indexes questions:
                // while it is in range, that question is shown with a 1-based counter; once it is
                // out of range, the view at index questions.length is shown with the finish
                // controls.
                QuizActivity quizActivity = (QuizActivity) this.target;
                Adventure adventure = (Adventure) this.data;
                // Next and progress are hidden first. Next reappears only when the shown question
                // already has an answer, and the index then advances. With 5 questions and index 2
                // answered, the counter reads 3 of 5 and the index becomes 3.
                quizActivity.nextButton.setVisibility(View.GONE);
                quizActivity.progressView.setVisibility(View.GONE);
                int n = quizActivity.currentQuestion;
                if (n >= 0 && n < quizActivity.questions.length) {
                    quizActivity.showQuestion(n);
                    quizActivity.counterText.setText(quizActivity.getString(com.soltator.wine_adventure.R.string.x_of_y, Integer.valueOf(quizActivity.currentQuestion + 1), Integer.valueOf(quizActivity.questions.length)));
                    if (quizActivity.answers.containsKey(quizActivity.questions[quizActivity.currentQuestion])) {
                        quizActivity.nextButton.setVisibility(View.VISIBLE);
                        ++quizActivity.currentQuestion;
                    }
                } else {
                    quizActivity.counterText.setText("");
                    quizActivity.showQuestion(quizActivity.questions.length);
                    quizActivity.finishButton.setVisibility(View.VISIBLE);
                    quizActivity.progressView.setVisibility(View.VISIBLE);
                    // Completion runs once per activity because completed blocks a second pass. It
                    // fires only when the correct answers reach the challenge's required count,
                    // for example 3 correct of 3 required.
                    if (!quizActivity.completed && quizActivity.getCorrectAnswerCount() >= quizActivity.challenge.answersRequired) {
                        quizActivity.completed = true;
                        UserAdventure userAdventure = AdventureManager.getInstance().getUserAdventure(quizActivity.adventureId);
                        AdventureManager holder = AdventureManager.getInstance();
                        Challenge challenge = quizActivity.challenge;
                        // Stamps the challenge with the current time, sends its id as progress for
                        // this user's adventure, and shows the adventure's completedProgress
                        // percentage.
                        challenge.completedDate = new Date();
                        holder.updateProgress(userAdventure, new ProgressBackend(challenge.id));
                        quizActivity.progressView.setPercentage(adventure.completedProgress);
                        // A Runnable built from the activity is posted to the root view, so it
                        // runs later on the UI thread rather than inside this click.
                        quizActivity.rootView.post(new androidx.core.widget.d_2(quizActivity, 19));
                    }
                }
            }
        }
    }
}
