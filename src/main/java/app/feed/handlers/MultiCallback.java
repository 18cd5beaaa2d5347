/*
 * One object serves many callback interfaces: every method casts the stored target to the type it
 * needs. Methods with more than one behaviour choose a branch by the kind given at construction,
 * so target and kind must be paired to match the callback that will fire. A mismatched target
 * fails with a ClassCastException when the callback runs. The behaviours include rating-panel chip
 * switching, recording dropped events from a cursor, campaign delivery, paging keys, component
 * holders, shipping-address lookup, chaining a config fetch, and comment posting or Facebook
 * friend following.
 */
package app.feed.handlers;

import android.app.Activity;
import android.database.Cursor;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.text.Editable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.play.core.assetpacks.s1_2;
import com.google.android.play.core.assetpacks.y0_2;
import com.google.firebase.perf.config.RemoteConfigManager;
import com.twitter.sdk.android.tweetcomposer.internal.util.ObservableScrollView;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseWineListActivity;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.activities.FacebookFriendsActivity;
import com.soltator.activities.FriendsListActivity;
import com.soltator.checkout.ids.R$string;
import com.soltator.databasemanager.othermodels.ActivityVerb;
import com.soltator.databasemanager.othermodels.RequestStatusType;
import com.soltator.databasemanager.othermodels.UserVisibility;
import com.soltator.databasemanager.vivinomodels.UsersFbFriends;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.jsonModels.ActivityItemBase;
import com.soltator.restmanager.jsonModels.CommentBasic;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.vivinomodels.UserBackend;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.workers.SendFriendActionWorker;

import app.dispatch.ActionRunnable;
import analytics.Analytics;
import api.ApiClient;
import campaigns.CampaignRepository;
import checkout.DataLoader;
import checkout.LocationLookup;
import common.ActionRunner;
import app.navigation.CommentSaver;
import common.MentionHelper;
import app.navigation.MessageHelper;
import app.navigation.ActionDispatcher;
import config.ConfigFetcher;
import connectors.ConnectorHolder;
import crashlytics.NativeComponent;
import crashlytics.NativeComponentHolder;
import facebook.FacebookSession;
import app.fragments.ActivityFeedFragment;
import inject.DeferredValue;
import app.inject.ValueProvider;
import inputs.CommentInputLayout;
import layouts.HeaderLayout;
import states.LoadState;
import loading.Loader;
import app.metrics.DroppedEvent;
import market.CampaignFragment;
import measurement.MeasurementConnector;
import messages.MessageRunnable;
import paging.KeyedPageSource;
import paging.LoadedPage;
import screens.EditCommentCallback;
import screens.PostCommentCallback;
import shipping.CheckoutShippingDetailsActivity;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import text.EditTextReader;
import tracking.AnalyticsTracker;
import viewmodels.CampaignViewModel;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import soltator.web.app.R;

/** Shared callback; {@code kind} selects which behaviour a callback method runs. */
public final class MultiCallback
        implements EventStore.Function, DeferredValue.Handler, OnFailureListener, SuccessContinuation,
        ObservableScrollView.a_2, ActionDispatcher.OnSuccessListener, ActionRunner.Callback, OnSuccessListener,
        DataLoader.Callback, ChipGroup.OnCheckedChangeListener, PaginatedRecyclerView.OnLoadMoreListener,
        CampaignRepository.Listener, Loader.Callback {
    /**
     * Only the switch-based methods read this; they test 1, 3, 7 and 14, and any other value takes
     * each switch's default branch.
     */
    public final int kind;
    /**
     * Its runtime type must be whatever the invoked callback casts to, for example
     * DecimalReviewFragment for chip changes or EventStore for apply.
     */
    public final Object target;

    /**
     * Argument order is target first, kind second.
     */
    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Brings the rating screen's panels in line with the checked chip inside one child-fragment
     * transaction, so all show and hide changes apply together at the final commit. Nothing
     * happens unless the fragment is added, because its child fragment manager is needed.
     */
    @Override
    public void onCheckedChanged(ChipGroup chipGroup, int checkedId) {
        DecimalReviewFragment decimalReviewFragment = (DecimalReviewFragment) this.target;
        Analytics.AnalyticsEvent analyticsEvent = Analytics.AnalyticsEvent.WINE_RATING_ACTION;
        if (decimalReviewFragment.isAdded()) {
            FragmentManager childFragmentManager = decimalReviewFragment.getChildFragmentManager();
            FragmentTransaction transaction = childFragmentManager.beginTransaction();
            // With no chip checked, the rating panel returns and the sticky chip group is also
            // cleared with check(-1), keeping both chip rows in step.
            if (View.NO_ID == chipGroup.getCheckedChipId()) {
                transaction.show(decimalReviewFragment.ratingPanel);
                ((ChipGroup) ((s1_2) decimalReviewFragment.binding.stickyChips).q).check(-1);
            } else {
                transaction.hide(decimalReviewFragment.ratingPanel);
            }
            // Panels are reset and the motion layout collapses before the chosen panel is shown.
            decimalReviewFragment.clearPanels();
            ((MotionLayout) decimalReviewFragment.binding.motionLayout).transitionToState(R.id.state_collapsed);
            // A null flavours panel skips the flavours branch entirely.
            if (decimalReviewFragment.flavoursPanel != null) {
                // The header's flavours chip id is matched against the checked id. On a match the
                // keyboard is hidden, the sticky chip row mirrors the choice and the tab switch is
                // tracked.
                if (((Chip) ((s1_2) ((HeaderLayout) decimalReviewFragment.binding.header).chips).d).getId() == chipGroup.getCheckedChipId()) {
                    transaction.show(decimalReviewFragment.flavoursPanel);
                    // Without an activity there is no input method service to ask, so only the
                    // keyboard step is skipped.
                    if (decimalReviewFragment.getActivity() != null) {
                        InputMethodManager inputMethodManager = (InputMethodManager) decimalReviewFragment.getActivity().getSystemService("input_method");
                        inputMethodManager.hideSoftInputFromWindow(((EditText) ((CommentInputLayout) decimalReviewFragment.binding.commentInput).editText).getWindowToken(), 0);
                    }
                    s1_2 stickyChips = (s1_2) decimalReviewFragment.binding.stickyChips;
                    ((ChipGroup) stickyChips.q).check(((Chip) stickyChips.d).getId());
                    Analytics.getInstance().track(analyticsEvent, "Type", "Flavours tab");
                } else {
                    transaction.hide(decimalReviewFragment.flavoursPanel);
                    decimalReviewFragment.updateSuggestions();
                }
            }
            // The mention chip activates the mention panel and makes the comment text end with
            // '@', so suggestions start from a new mention.
            if (((Chip) ((s1_2) ((HeaderLayout) decimalReviewFragment.binding.header).chips).I1).getId() == chipGroup.getCheckedChipId()) {
                decimalReviewFragment.mentionPanel.setActive(true);
                transaction.show(decimalReviewFragment.mentionPanel);
                boolean endsWithAt = false;
                try {
                    Editable text = ((EditText) ((CommentInputLayout) decimalReviewFragment.binding.commentInput).editText).getText();
                    if (text.charAt(text.length() - 1) == '@') {
                        endsWithAt = true;
                    }
                } catch (Exception unused) {
                    // empty text has no last character
                }
                // For example, "Nice wine" gets "@" appended, while "Nice wine @" is left alone,
                // so picking the tab again adds no second '@'.
                if (!endsWithAt) {
                    MentionHelper.getInstance().insertText((EditText) ((CommentInputLayout) decimalReviewFragment.binding.commentInput).editText, 512, "@", false);
                }
                // Suggestions are refreshed after the insert so that they see the new '@'.
                decimalReviewFragment.updateSuggestions();
                s1_2 stickyChips = (s1_2) decimalReviewFragment.binding.stickyChips;
                ((ChipGroup) stickyChips.q).check(((Chip) stickyChips.I1).getId());
                Analytics.getInstance().track(analyticsEvent, "Type", "Mention someone tab");
            } else {
                transaction.hide(decimalReviewFragment.mentionPanel);
            }
            transaction.commit();
        }
    }

    /**
     * Each cursor row gives a count in column 0 and a log source in column 1. These are recorded
     * on the target store as events dropped for reaching the maximum retries. The return value is
     * always null, so callers rely only on the side effect.
     */
    @Override
    public Object apply(Object obj) {
        EventStore store = (EventStore) this.target;
        Cursor cursor = (Cursor) obj;
        Objects.requireNonNull(store);
        while (cursor.moveToNext()) {
            int count = cursor.getInt(0);
            String logSource = cursor.getString(1);
            store.recordDroppedEvent(count, DroppedEvent.Reason.MAX_RETRIES_REACHED, logSource);
        }
        return null;
    }

    /**
     * The message goes through the activity's runOnUiThread, so this can be called from any
     * thread.
     */
    @Override
    public void showMessage(final String str) {
        final Activity activity = (BaseWineListActivity) this.target;
        Objects.requireNonNull(activity);
        activity.runOnUiThread(new MessageRunnable(activity, str, 1));
    }

    /**
     * Kind 14 shows the campaign only while the fragment's activity exists and is not finishing.
     * Every other kind treats the target as a CampaignViewModel.
     */
    @Override
    public void onCampaignLoaded(MerchandizingCampaign merchandizingCampaign) {
        switch (this.kind) {
            case 14:
                CampaignFragment fragment = (CampaignFragment) this.target;
                Objects.requireNonNull(fragment);
                if (!(fragment.getActivity() == null || fragment.getActivity().isFinishing())) {
                    fragment.campaigns.show(merchandizingCampaign);
                }
                return;
            default:
                CampaignViewModel viewModel = (CampaignViewModel) this.target;
                // postValue is used so the update can come from a background thread; the SUCCESS
                // state is posted before the campaign, then loading is finished.
                viewModel.loadState.postValue(LoadState.SUCCESS);
                viewModel.campaignLiveData.postValue(merchandizingCampaign);
                viewModel.finishLoading();
                return;
        }
    }

    /**
     * Results for an invalid helper are dropped. Otherwise the returned key becomes the source's
     * nextKey when resultType is 1 and previousKey in any other case. The key is written under
     * keyLock so that readers see a whole update, and the page is then dispatched with zero
     * offsets.
     */
    @Override
    public void onDataLoaded(List list, Long key) {
        KeyedPageSource.LoadCallbackImpl callback = (KeyedPageSource.LoadCallbackImpl) (KeyedPageSource.LoadCallback) this.target;
        if (!callback.helper.isInvalid()) {
            if (callback.helper.resultType == 1) {
                KeyedPageSource source = callback.source;
                synchronized (source.keyLock) {
                    source.nextKey = key;
                }
            } else {
                KeyedPageSource source = callback.source;
                synchronized (source.keyLock) {
                    source.previousKey = key;
                }
            }
            callback.helper.dispatch(new LoadedPage<>(list, 0, 0, 0));
        }
    }

    /**
     * Kind 1 stores the provided NativeComponent in the Crashlytics holder; any other kind stores
     * a MeasurementConnector in a ConnectorHolder.
     */
    @Override
    public void onTaskComplete(ValueProvider provider) {
        switch (this.kind) {
            case 1:
                NativeComponentHolder holder = (NativeComponentHolder) this.target;
                Objects.requireNonNull(holder);
                Log.isLoggable("FirebaseCrashlytics", 3);
                holder.component.set((NativeComponent) provider.get());
                return;
            default:
                ((ConnectorHolder) this.target).connector.set((MeasurementConnector) provider.get());
                return;
        }
    }

    /**
     * On failure the friends list refreshes its entry with null.
     */
    @Override
    public void onFailure(Exception exc) {
        FriendsListActivity activity = (FriendsListActivity) this.target;
        activity.refreshFriendEntry(null);
    }

    @Override
    public void onLoadMore() {
        ActivityFeedFragment fragment = (ActivityFeedFragment) this.target;
        // When the paginator refuses, nothing is loaded; the first page is the fragment's own load,
        // so more is asked only below an item already known.
        if (!fragment.recyclerView.lastPage && fragment.lastItemId != 0) {
            fragment.loadActivities(fragment.lastItemId);
        }
    }

    /**
     * Kind 3 hands the Boolean result to the remote config manager. Other kinds treat the value as
     * a device Location and reverse-geocode it for the shipping form.
     */
    @Override
    public void onSuccess(Object obj) {
        switch (this.kind) {
            case 3:
                RemoteConfigManager.a((RemoteConfigManager) this.target, (Boolean) obj);
                return;
            default:
                LocationLookup lookup = (LocationLookup) this.target;
                Location location = (Location) obj;
                Objects.requireNonNull(lookup);
                // A null location, an empty or null geocoder result, or any exception reaches the
                // error path below, which hides progress and shows the location error.
                if (location != null) {
                    try {
                        // At most one address is requested, and failures thrown by the geocoder
                        // are caught below.
                        List<Address> fromLocation = new Geocoder(((CheckoutShippingDetailsActivity) lookup.view).activity).getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                        if (fromLocation != null && !fromLocation.isEmpty()) {
                            final Address address = fromLocation.get(0);
                            // report which address parts were found, e.g. [street,city]
                            StringBuilder sb = new StringBuilder(100);
                            if (address.getThoroughfare() != null) {
                                sb.append("street,");
                            }
                            if (address.getSubLocality() != null || address.getLocality() != null) {
                                sb.append("city,");
                            }
                            if (address.getAdminArea() != null) {
                                sb.append("state,");
                            }
                            if (address.getPostalCode() != null) {
                                sb.append("zip code,");
                            }
                            if (address.getCountryCode() != null) {
                                sb.append("country,");
                            }
                            // This drops the trailing comma. For example, an address with a street
                            // and a country code builds "street,country,", trimmed to
                            // "street,country", and is tracked as "[street,country]".
                            sb.setLength(sb.length() - 1);
                            Serializable[] serializableArr = {"Fields", "[" + sb.toString() + "]"};
                            Analytics.getInstance().track(Analytics.AnalyticsEvent.CHECKOUT_FLOW_SHIPPING_DETAILS_SCREEN_LOCATION_FOUND, serializableArr);
                            ((CheckoutShippingDetailsActivity) lookup.view).activity.runOnUiThread(new ActionRunnable(lookup, address, 7));
                            return;
                        }
                    } catch (Exception unused) {
                        // fall through to the error path
                    }
                }
                ((CheckoutShippingDetailsActivity) lookup.view).hideProgress();
                lookup.showError(R$string.location_error);
                return;
        }
    }

    /**
     * Ignores the previous task's Void result and returns the fetcher's new task, so the chain
     * completes when that fetch does.
     */
    @Override
    public Task then(Object obj) {
        ConfigFetcher fetcher = (ConfigFetcher) this.target;
        Void ignored = (Void) obj;
        return fetcher.fetch();
    }

    /**
     * Kind 7 submits the comment box of CommentFeedActivity, and any other kind follows Facebook
     * friends. Both branches act only after their own checks pass.
     */
    @Override
    public void onSuccess() {
        switch (this.kind) {
            case 7:
                CommentFeedActivity commentActivity = (CommentFeedActivity) this.target;
                // Focus is cleared and the keyboard hidden before any network call, whether or not
                // text is sent.
                commentActivity.commentInput.clearFocus();
                CommentSaver.hideKeyboard(commentActivity, commentActivity.commentInput);
                CommentBasic commentBasic = commentActivity.replyTo;
                // With no replyTo a new comment is posted; empty text sends nothing, and a failed
                // y0_2.H() check shows the not-online toast instead.
                if (commentBasic == null) {
                    String text = EditTextReader.getText(commentActivity.commentInput);
                    if (!TextUtils.isEmpty(text)) {
                        if (y0_2.H()) {
                            commentActivity.tracker.track(Analytics.AnalyticsEvent.HOME_ACTIVATIONS_COMMENTS);
                            ActivityItemBase activityItemBase = commentActivity.activityItem;
                            // Only comments on a reviewed activity reach the first-review property
                            // logic.
                            if (activityItemBase != null && activityItemBase.verb == ActivityVerb.reviewed) {
                                AnalyticsTracker tracker = commentActivity.tracker;
                                String userId = Long.toString(CoreApplication.getUserId());
                                if (!userId.equals(CoreApplication.getUserId())) {
                                    // The preference key is the user id followed by the resource
                                    // text, so the flag is kept per user; it is read with a
                                    // default of true, and once the property is set the key is
                                    // passed on with false.
                                    String prefKey = new StringBuilder()
                                            .append(CoreApplication.getUserId())
                                            .append(commentActivity.getString(R.string.has_commented_first_review))
                                            .toString();
                                    if (CoreApplication.instance.getPreferences().getBoolean(prefKey, true)) {
                                        tracker.setProperty(commentActivity.getString(R.string.has_commented_first_review), Boolean.TRUE);
                                        androidx.core.widget.f_2.d(CoreApplication.instance, prefKey, false);
                                    }
                                }
                            }
                            // Mentions are encoded before sending, and PostCommentCallback
                            // receives the activity to handle the reply.
                            ApiClient.getInstance().getService().postActivityComment(commentActivity.activityId, MentionHelper.getInstance().encode(text)).enqueue(new PostCommentCallback(commentActivity));
                        } else {
                            MessageHelper.showToast(commentActivity, R.string.not_online_message);
                        }
                    }
                } else {
                    // When replyTo is set, its id names the comment to edit, sent under
                    // activityItem's id rather than activityId.
                    long commentId = commentBasic.id;
                    String text = EditTextReader.getText(commentActivity.commentInput);
                    if (!TextUtils.isEmpty(text)) {
                        if (y0_2.H()) {
                            ApiClient.getInstance().getService().editActivityComment(commentActivity.activityItem.id, commentId, MentionHelper.getInstance().encode(text)).enqueue(new EditCommentCallback(commentActivity));
                        } else {
                            MessageHelper.showToast(commentActivity, R.string.not_online_message);
                        }
                    }
                }
                return;
            default:
                FacebookFriendsActivity friendsActivity = (FacebookFriendsActivity) this.target;
                Objects.requireNonNull(friendsActivity);
                // When not logged in, only login is started and no friend is processed in this
                // call.
                if (!FacebookSession.isLoggedIn()) {
                    FacebookSession.logIn();
                } else {
                    for (UserBackend backend : friendsActivity.friends) {
                        UsersFbFriends friend = CommentSaver.toFbFriend(backend, null, null);
                        // Friends already followed are skipped, as are those with a pending or
                        // ignored request.
                        if (!friend.getIs_following().booleanValue()) {
                            RequestStatusType pending = RequestStatusType.pending;
                            // skip friends with a pending or ignored request
                            if (!pending.equals(friend.getRequest_status()) && !RequestStatusType.ignored.equals(friend.getRequest_status())) {
                                SendFriendActionWorker.Action action = SendFriendActionWorker.Action.NONE;
                                // An authorized visibility turns into a follow request and marks
                                // the friend pending, while visibility all follows at once. Any
                                // other visibility still queues the worker, with action NONE.
                                if (UserVisibility.authorized.equals(friend.getVisibility())) {
                                    friend.setRequest_status(pending);
                                    action = SendFriendActionWorker.Action.REQUESTED;
                                    backend.relationship.setFollow_requested(true);
                                } else if (UserVisibility.all.equals(friend.getVisibility())) {
                                    // The contains check adds each id to followedIds only once.
                                    if (!friendsActivity.followedIds.contains(friend.getFriend_soltatorId())) {
                                        friendsActivity.followedIds.add(friend.getFriend_soltatorId());
                                    }
                                    friend.setIs_following(Boolean.TRUE);
                                    action = SendFriendActionWorker.Action.FOLLOWING;
                                    // The backend relationship is updated locally at once, while
                                    // the worker is queued to send the action.
                                    backend.relationship.setIs_followed_by_me(true);
                                    backend.relationship.setFollow_requested(false);
                                }
                                SendFriendActionWorker.enqueue(friend.getFriend_soltatorId(), action);
                            }
                        }
                    }
                }
                return;
        }
    }
}
