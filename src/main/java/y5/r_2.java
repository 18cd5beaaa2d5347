/*
 * A single adapter that implements many listener and continuation interfaces and forwards each
 * callback to the object held in target. Most callbacks cast target to one specific type and act
 * on it, for example refreshing an order list, mirroring chip selections, loading the next page,
 * toggling a follow or parsing a registration response. An instance therefore only works for the
 * callbacks that match the object it was built with. Only submitQuery and onFailure read kind,
 * switching on it to choose between two target types. No state is kept between calls beyond the
 * two final fields set in the constructor.
 */
package y5;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.PopupMenu;
import androidx.preference.Preference;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.play.core.assetpacks.s1_2;
import com.google.android.play.core.assetpacks.y0_2;
import com.soltator.CoreApplication;
import com.soltator.activities.ExploreResultsActivity;
import com.soltator.activities.InfoActivity;
import com.soltator.fragments.DecimalReviewFragment;
import com.soltator.marketsection.OrderHistoryOverviewFragment;
import com.soltator.marketsection.activities.SignalPriceRangeSelectorActivity;
import com.soltator.models.ExploreResultsSortData;
import com.soltator.restmanager.vivinomodels.PriceRange;
import com.soltator.settings.UserRolesSettings;
import com.soltator.views.ClickSpan;
import com.soltator.views.PaginatedRecyclerView;
import com.soltator.views.SoltatorSwipeRefreshLayout;
import com.soltator.workers.SendFriendActionWorker;

import hosts.ActivityHost;
import analytics.Analytics;
import checkout.LocationHelper;
import database.DaoProvider;
import app.merchandising.OfferModel;
import format.DefaultFormatter;
import app.fragments.ListFragment;
import app.fragments.ProfileScreenFragment;
import fragments.SearchAllFragment;
import friends.FriendHolder;
import items.ItemHost;
import launchers.WineDetailsLauncher;
import lists.ListUtils;
import locale.LocaleUtils;
import app.navigation.ActionDispatcher;
import navigation.NavHost;
import presentation.Presenter;
import session.SessionManager;
import request.Request;
import search.SearchQuery;
import tasks.TaskRunner;

import io.apptik.widget.MultiSlider;

import java.io.IOException;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ScheduledExecutorService;

import ta.h0_2;

import soltator.web.app.R;

public final class r_2 implements a6.b_2.a_2, OnFailureListener, Continuation, SuccessContinuation, ClickSpan.OnClickListener, NavHost.Listener, ChipGroup.OnCheckedChangeListener, PaginatedRecyclerView.OnLoadMoreListener, ListUtils.Listener, ItemHost.Callback, ActionDispatcher.ActionCallback, SwipeRefreshLayout.OnRefreshListener, MultiSlider.OnThumbValueChangeListener, PopupMenu.OnMenuItemClickListener, Presenter.Listener, Preference.OnPreferenceClickListener {

    /**
     * Selects a branch in submitQuery (12 or anything else) and onFailure (2 or anything else);
     * the other callbacks ignore it.
     */
    public final int kind;

    /**
     * Each callback casts this to the type it needs, so a target of any other runtime type makes
     * that callback fail with a ClassCastException.
     */
    public final Object target;

    /**
     * Stores both values without checks; a null target is only noticed when a callback
     * dereferences it.
     */
    public r_2(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        // Resets pagination before the branch, so both a reload and a later retry start from the
        // first page.
        OrderHistoryOverviewFragment fragment = (OrderHistoryOverviewFragment) this.target;
        fragment.pagination.reset();
        // When y0_2.H() returns true, the list reloads from offset 0L; otherwise only the
        // no-connection notice is shown.
        if (y0_2.H()) {
            fragment.loadNextPage(0L);
        } else {
            CoreApplication.showNoConnection(fragment.getActivity());
            SoltatorSwipeRefreshLayout swipeRefreshLayout = fragment.swipeRefreshLayout;
            // Clears the spinner only if the layout exists and is refreshing, so the pull gesture
            // doesn't leave it spinning with nothing loading.
            if (swipeRefreshLayout != null && swipeRefreshLayout.isInRefreshState()) {
                fragment.swipeRefreshLayout.setInRefreshState(false);
            }
        }
    }

    @Override // com.google.android.material.chip.ChipGroup.OnCheckedChangeListener
    public final void onCheckedChanged(ChipGroup chipGroup, int i) {
        // The binding holds one chip group under binding.h and a second under binding.f.b; this
        // handler keeps them in step, for example picking chip d in one group checks chip d in the
        // other.
        DecimalReviewFragment fragment = (DecimalReviewFragment) this.target;
        // Ignores changes once the fragment is detached, since the binding may no longer be
        // usable.
        if (fragment.isAdded()) {
            if (!fragment.editable) {
                // Not editable: restore the selection held by the other group
                if (((ChipGroup) ((s1_2) fragment.binding.h).q).getCheckedChipId()
                        != ((ChipGroup) ((s1_2) ((y1.c_2) fragment.binding.f).b).q).getCheckedChipId()) {
                    // Forces group h back to the other group's checked id, which undoes the user's
                    // tap whenever editing is off.
                    com.google.android.material.datepicker.b_2 binding = fragment.binding;
                    ((ChipGroup) ((s1_2) binding.h).q).check(((ChipGroup) ((s1_2) ((y1.c_2) binding.f).b).q).getCheckedChipId());
                }
            } else if (-1 == chipGroup.getCheckedChipId()
                    && ((ChipGroup) ((s1_2) ((y1.c_2) fragment.binding.f).b).q).getCheckedChipId() != -1) {
                // Mirror the new selection into the other group
                ((ChipGroup) ((s1_2) ((y1.c_2) fragment.binding.f).b).q).check(-1);
            } else if (((Chip) ((s1_2) fragment.binding.h).d).getId() == chipGroup.getCheckedChipId()
                    && ((ChipGroup) ((s1_2) ((y1.c_2) fragment.binding.f).b).q).getCheckedChipId()
                    != ((Chip) ((s1_2) ((y1.c_2) fragment.binding.f).b).d).getId()) {
                // The inequality test above skips this call when the other group already has chip
                // d checked, so check is not called again for a selection that already matches.
                s1_2 mirror = (s1_2) ((y1.c_2) fragment.binding.f).b;
                ((ChipGroup) mirror.q).check(((Chip) mirror.d).getId());
            } else if (((Chip) ((s1_2) fragment.binding.h).I1).getId() == chipGroup.getCheckedChipId()
                    && ((ChipGroup) ((s1_2) ((y1.c_2) fragment.binding.f).b).q).getCheckedChipId()
                    != ((Chip) ((s1_2) ((y1.c_2) fragment.binding.f).b).I1).getId()) {
                // Same as the chip d branch but for chip I1. A checked id that matches neither
                // chip, with a selection present, changes nothing.
                s1_2 mirror = (s1_2) ((y1.c_2) fragment.binding.f).b;
                ((ChipGroup) mirror.q).check(((Chip) mirror.I1).getId());
            }
        }
    }

    /**
     * An empty or null string does nothing in both branches.
     */
    public final void submitQuery(String str) {
        switch (this.kind) {
            case 12:
                Activity activity = (Activity) this.target;
                if (!TextUtils.isEmpty(str)) {
                    // Case 12 builds a search from the text and hands it, together with the
                    // activity, to a TaskRunner through a z5.r_2 handler.
                    SearchQuery.Builder builder = new SearchQuery.Builder(str);
                    SearchQuery searchQuery = new SearchQuery(builder);
                    z5.r_2 handler = new z5.r_2(searchQuery, activity);
                    TaskRunner taskRunner = new TaskRunner(activity, handler, 16);
                    new r_2(taskRunner, 17).submitQuery("https://helpdesk.example/support");
                    return;
                }
                return;
            default:
                Presenter.View view = (Presenter.View) this.target;
                if (!TextUtils.isEmpty(str)) {
                    // The two branches differ only in locale: the app's own locale if LocaleUtils
                    // accepts it, otherwise Locale.US.
                    if (LocaleUtils.isSupported(CoreApplication.instance.getLocale())) {
                        Request.Builder builder2 = new Request.Builder(str);
                        builder2.setLocale(CoreApplication.instance.getLocale());
                        // A builder that was given no formatter falls back to DefaultFormatter, so
                        // the Request always carries one.
                        if (builder2.formatter == null) {
                            builder2.formatter = new DefaultFormatter();
                        }
                        Request params = new Request(builder2);
                        view.open(params);
                        return;
                    }
                    Request.Builder builder3 = new Request.Builder(str);
                    builder3.setLocale(Locale.US);
                    if (builder3.formatter == null) {
                        builder3.formatter = new DefaultFormatter();
                    }
                    Request params2 = new Request(builder3);
                    view.open(params2);
                    return;
                }
                return;
        }
    }

    /**
     * Splits one list into primary and secondary items through the shared ListUtils instance and
     * passes both halves to the profile fragment in a single call.
     */
    public final void setItems(List list) {
        ((ProfileScreenFragment) this.target).updateAdventureLists(ListUtils.getInstance().primaryItems(list), ListUtils.getInstance().secondaryItems(list));
    }

    @Override
    public final Object d() {
        // Calls owner.c.a with 1 for every element that owner.b.W() returns, and always returns
        // null.
        s_2 owner = (s_2) this.target;
        for (s5.q_2 context : owner.b.W()) {
            owner.c.a(context, 1);
        }
        return null;
    }

    @Override // io.apptik.widget.MultiSlider.OnThumbValueChangeListener
    public final void onValueChanged(MultiSlider multiSlider, MultiSlider.Thumb thumb, int i, int i2) {
        // i is the thumb index and i2 its new slider value. Only thumbs 0 and 1 update the text,
        // and nothing happens while priceRange is null.
        SignalPriceRangeSelectorActivity signalPriceRangeSelectorActivity = (SignalPriceRangeSelectorActivity) this.target;
        PriceRange priceRange = signalPriceRangeSelectorActivity.priceRange;
        if (priceRange != null) {
            float price = SessionManager.priceAt(priceRange, i2);
            // Thumb 0 sets the first text from the moved value and takes the second from
            // getMaxPrice; for example, a price of 12.6 rounds to 13 before it is formatted.
            if (i == 0) {
                String minText = SessionManager.formatPrice(Math.round(price), signalPriceRangeSelectorActivity.priceRange.currency, CoreApplication.appContext, signalPriceRangeSelectorActivity.priceRange);
                signalPriceRangeSelectorActivity.setPriceText(minText, SessionManager.formatPrice(Math.round(signalPriceRangeSelectorActivity.getMaxPrice()), signalPriceRangeSelectorActivity.priceRange.currency, CoreApplication.appContext, signalPriceRangeSelectorActivity.priceRange));
            }
            // Thumb 1 keeps the stored minimum for the first text and formats the moved value as
            // the second.
            if (i == 1) {
                String minText = SessionManager.formatPrice(Math.round(signalPriceRangeSelectorActivity.getMinPrice()), signalPriceRangeSelectorActivity.priceRange.currency, CoreApplication.appContext, signalPriceRangeSelectorActivity.priceRange);
                signalPriceRangeSelectorActivity.setPriceText(minText, SessionManager.formatPrice(Math.round(price), signalPriceRangeSelectorActivity.priceRange.currency, CoreApplication.appContext, signalPriceRangeSelectorActivity.priceRange));
            }
        }
    }

    /**
     * Passes both strings unchanged to the fragment's delegate.
     */
    @Override
    public final void forwardPair(String str, String str2) {
        ((SearchAllFragment) this.target).delegate.forwardPair(str, str2);
    }

    @Override // androidx.preference.Preference.OnPreferenceClickListener
    public final boolean onPreferenceClick(Preference preference) {
        UserRolesSettings userRolesSettings = (UserRolesSettings) this.target;
        // The event is tracked before sharing starts; returning true tells the preference
        // framework the click was handled.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.SETTINGS_SHARE_APP);
        WineDetailsLauncher.shareApp(userRolesSettings.getActivity());
        return true;
    }

    @Override // com.soltator.views.ClickSpan.OnClickListener
    public final void onClick(View view) {
        InfoActivity infoActivity = (InfoActivity) this.target;
        // The message/rfc822 type with SEND_MULTIPLE limits the chooser to apps that handle mail;
        // EXTRA_EMAIL must be a String array, hence the one-element array.
        Intent intent = new Intent("android.intent.action.SEND_MULTIPLE");
        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", new String[]{infoActivity.getString(R.string.feedback_email_address)});
        intent.putExtra("android.intent.extra.SUBJECT", infoActivity.getString(R.string.feedback_email_subject));
        // The title pattern is formatted with an empty argument list, so only its escape sequences
        // are processed.
        Intent createChooser = Intent.createChooser(intent, String.format(infoActivity.getString(R.string.email_pattern_nine), new Object[0]));
        createChooser.setFlags(268435456);
        infoActivity.startActivity(createChooser);
    }

    @Override
    public final void onFailure(Exception exc) {
        switch (this.kind) {
            case 2:
                // Case 2 casts the callback on to ta.c_2 and posts a b3.c_2 runnable to its
                // executor. The listener therefore hears about the failure on that executor, and a
                // null exception message is passed on as null.
                h0_2.a_2 callback = (h0_2.a_2) this.target;
                String message = exc.getMessage();
                ta.c_2 state = (ta.c_2) callback;
                ScheduledExecutorService executor = state.a;
                ra.c_2.a_2 listener = state.b;
                executor.execute(new b3.c_2(listener, message, 2));
                return;
            default:
                LocationHelper checkoutHost = (LocationHelper) this.target;
                // Only s6.i_2 exceptions start m1 on the host activity with 1. Any other
                // exception, and a SendIntentException thrown by m1, are dropped without a
                // message.
                if (exc instanceof s6.i_2) {
                    try {
                        ((s6.i_2) exc).a.m1(((ActivityHost) checkoutHost.host).activity, 1);
                    } catch (IntentSender.SendIntentException unused) {
                        return;
                    }
                } else {
                    return;
                }
        }
    }

    @Override // com.soltator.views.PaginatedRecyclerView.OnLoadMoreListener
    public final void onLoadMore() {
        ListFragment listFragment = (ListFragment) this.target;
        // A non-null currentRequest means a page is already loading, so further scroll triggers
        // are ignored until it clears.
        if (listFragment.currentRequest == null) {
            // A null or empty next-page link means there are no more pages, so the end-of-list
            // handler runs instead of a load.
            if (!TextUtils.isEmpty(listFragment.getNextPageLink())) {
                listFragment.loadPage(listFragment.getNextPageLink());
            } else {
                listFragment.endOfListHandler.onEndReached();
            }
        }
    }

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        OfferModel offerModel = (OfferModel) this.target;
        offerModel.sortData = ExploreResultsSortData.getExploreResultsSortData(menuItem.getItemId());
        // The property array alternates keys and values: Action→Select, Order by→orderBy,
        // Order→order.
        Analytics.getInstance().trackWithProperties(Analytics.AnalyticsEvent.EXPLORE_SEARCH_RESULTS_BUTTON_SORT, new Serializable[]{"Action", "Select", "Order by", offerModel.sortData.orderBy, "Order", offerModel.sortData.order});
        offerModel.binding.sortLabel.setText(offerModel.sortData.getSortByText());
        ((ExploreResultsActivity) offerModel.host).reloadResults(false);
        return true;
    }

    @Override
    public final void onSuccess() {
        FriendHolder friendHolder = (FriendHolder) this.target;
        SendFriendActionWorker.Action action;
        // Flips the follow flag and picks the matching action, so a followed friend becomes
        // UNFOLLOW and an unfollowed one becomes FOLLOWING.
        if (friendHolder.friend.getIs_following()) {
            friendHolder.friend.setIs_following(Boolean.FALSE);
            action = SendFriendActionWorker.Action.UNFOLLOW;
        } else {
            friendHolder.friend.setIs_following(Boolean.TRUE);
            action = SendFriendActionWorker.Action.FOLLOWING;
        }
        SendFriendActionWorker.enqueue(friendHolder.friend.getFriend_soltatorId(), action);
        friendHolder.friend.setScreen(2);
        // insertOrReplace overwrites any stored row for this friend, so the saved record carries
        // the flipped flag and screen value.
        DaoProvider.getFriendDao().insertOrReplace(friendHolder.friend);
    }

    @Override
    public final Task then(Object obj) {
        // Ignores the incoming value and returns an already completed task holding the stored
        // response, so the chain goes on with that object.
        com.google.firebase.remoteconfig.internal.a_2.a_3 response = (com.google.firebase.remoteconfig.internal.a_2.a_3) this.target;
        return Tasks.forResult(response);
    }

    @Override
    public final Object then(Task task) {
        try {
            // getResult rethrows a failure of type IOException directly and wraps any other
            // failure.
            Bundle bundle = (Bundle) task.getResult(IOException.class);
            if (bundle == null) {
                throw new IOException("SERVICE_NOT_AVAILABLE");
            }
            // Checks registration_id first, then unregistered, then error. For example, a bundle
            // whose error is "RST" ends as IOException("INSTANCE_ID_RESET").
            String string = bundle.getString("registration_id");
            if (string == null) {
                string = bundle.getString("unregistered");
                if (string == null) {
                    String error = bundle.getString("error");
                    if ("RST".equals(error)) {
                        throw new IOException("INSTANCE_ID_RESET");
                    }
                    if (error != null) {
                        throw new IOException(error);
                    }
                    // A bundle with none of the three keys is logged with a stack trace and
                    // reported as unavailable.
                    Log.w("FirebaseMessaging", "Unexpected response: " + bundle, new Throwable());
                    throw new IOException("SERVICE_NOT_AVAILABLE");
                }
            }
            return string;
        } catch (Throwable throwable) {
            // sneakyThrow always throws; the throw here only marks the end of this path, so the
            // method needs no return after the catch.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original exception object leaves unchanged
        // rather than wrapped.
        throw (T) thrown;
    }
}
