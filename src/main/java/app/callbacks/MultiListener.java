/*
 * Routes callbacks from many unrelated sources to one target object that is passed in at
 * construction. Each interface method casts that target to the type its caller expects and then
 * acts on it: it may update a checkout or settings screen, launch a map, build a socket request or
 * apply fetched config results. Most methods ignore the int kind. The two methods that serve more
 * than one source, then(Task) and onSuccess(), use it to pick a branch. Callers must pair each
 * target with the callback it will actually receive, or the cast throws ClassCastException.
 */
package app.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;

import androidx.preference.Preference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.soltator.activities.CommentFeedActivity;
import com.soltator.checkout.activities.DeliveryIntermediateActivity;
import com.soltator.checkout.activities.OrderSummaryActivity;
import com.soltator.checkout.activities.OrderSummaryBaseActivity;
import com.soltator.dialogfragments.NetPromoterScoreDialogFragment;
import com.soltator.fragments.DecimalRatingFragment;
import com.soltator.jsonModels.NetPromoterScore;
import com.soltator.marketsection.activities.IxdaTixPreviewActivity;
import com.soltator.settings.SettingsFragment;
import com.soltator.views.NetPromoterRangeBar;

import app.navigation.LinkHandler;
import app.navigation.EventNotifier;
import app.navigation.InputHelper;
import app.navigation.ActionDispatcher;

import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;

import app.core.ActionEvent;
import app.core.SurveyState;

import org.json.JSONArray;
import org.json.JSONException;

import app.adapters.UserListAdapter;
import analytics.Analytics;
import app.checkout.DeliveryOptionAdapter;
import app.delivery.DeliveryOption;
import app.delivery.DeliverySelector;
import app.discover.WinesFragment;
import app.network.ApiConfig;
import app.session.Session;
import session.SessionManager;

import app.wine.WineryMapSection;

/**
 * Only one of these interfaces is meant to be used per instance; the rest of the methods would
 * fail their casts on that instance's target.
 */
public final class MultiListener
        implements
        Continuation,
        ActionDispatcher.ActionCallback,
        app.social.UserSearchClient.RequestProvider,
        q7.a_2.d_2,
        com.soltator.checkout.activities.CheckoutStep.Callback,
        app.market.PriceTierSelector.OnTierSelectedListener,
        DeliverySelector.OnSelectionChangedListener,
        NetPromoterRangeBar.OnRangeBarChangeListener,
        DecimalRatingFragment.Listener,
        EventNotifier.Listener,
        OnSuccessListener,
        app.market.ClubOptionsView.Listener, app.sync.DataChangeListener,
        Preference.OnPreferenceClickListener {

    /**
     * Read only by then(Task), where 0 counts down a latch and anything else applies config
     * results, and by onSuccess(), where 2 targets the comment feed and anything else the order
     * summary.
     */
    public final int kind;
    /**
     * Set once and never replaced; every method casts it without checking its type first.
     */
    public final Object target;

    public MultiListener(Object responseReceivedCallback, int id) {
        this.kind = id;
        this.target = responseReceivedCallback;
    }

    @Override
    public void onSelectionChanged(DeliverySelector selectedDeliveryOption, boolean refresh) {
        OrderSummaryBaseActivity orderSummaryBaseActivity = (OrderSummaryBaseActivity) this.target;
        // With refresh, the option that was selected before is selected again by its new position.
        // If it is no longer in the list, indexOf gives -1 and the current selection is kept.
        if (refresh) {
            DeliveryOptionAdapter adapter = orderSummaryBaseActivity.deliveryOptionAdapter;
            DeliveryOption selectedOption = orderSummaryBaseActivity.selectedOption;
            int index = adapter.options.indexOf(selectedOption);
            if (index >= 0) {
                adapter.select(index);
            }
        } else {
            // Without refresh, the first option is always selected, which assumes the list has at
            // least one entry.
            orderSummaryBaseActivity.deliveryOptionAdapter.select(0);
        }
        // Runs on both branches so that the list redraws with the new selection.
        orderSummaryBaseActivity.deliveryOptionAdapter.notifyDataSetChanged();
    }

    @Override

    public void onDataChanged() {
        // Any data change redraws the whole user list rather than individual rows.
        RecyclerView.Adapter adapter = (UserListAdapter) this.target;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onAction() {
        ((WinesFragment) this.target).actionHandler.handle(new ActionEvent());
    }

    @Override
    public void onRatingChanged(String str) {
        ((DecimalRatingFragment) this.target).host.ratingChanged = true;
    }

    @Override
    public void onPriceTierSelected(int newPriceTierIndex) {
        IxdaTixPreviewActivity ixdaTixPreviewActivity = (IxdaTixPreviewActivity) this.target;
        // The index is stored before updateSelectedTier runs so that the update reads the new
        // tier.
        ixdaTixPreviewActivity.selectedTierIndex = newPriceTierIndex;
        ixdaTixPreviewActivity.updateSelectedTier();
        // Arguments after the event alternate between key and value, so the tier index is logged
        // under "Tier index".
        Analytics.getInstance()
                .track(Analytics.AnalyticsEvent.WINE_CLUB_SIGNUP_ACTION, "Club ID", ixdaTixPreviewActivity.clubId, "Type", "Signup", "Page", "Preview", "Action", "Price tier", "Tier index", newPriceTierIndex);
    }

    @Override
    public void onMapLocationClicked(LatLng position) {
        WineryMapSection section = (WineryMapSection) this.target;
        // Nothing happens if there is no winery, if its longitude is null, or if the longitude is
        // exactly 0.0. The latitude is not checked.
        if (section.winery != null && section.winery.getLongitude() != null && section.winery.getLongitude().doubleValue() != 0.0d) {
            // Example: latitude 45.5, longitude -122.6 and name "Red Hill" give
            // "geo:45.5,-122.6?q=Red%20Hill", because Uri.encode escapes the space.
            StringBuilder builder = new StringBuilder();
            builder.append("geo:");
            builder.append(section.winery.getLatitude());
            builder.append(",");
            builder.append(section.winery.getLongitude());
            builder.append("?q=");
            builder.append(Uri.encode(section.winery.getName()));
            Uri uri = Uri.parse(builder.toString());

            Intent intent = new Intent("android.intent.action.VIEW", uri);
            // Restricts the intent to the maps app. resolveActivity returns null when that app is
            // missing, so the click is ignored instead of throwing ActivityNotFoundException.
            intent.setPackage("com.google.android.apps.maps");
            if (intent.resolveActivity(section.activity.getPackageManager()) != null) {
                section.activity.startActivity(intent);
            }
        }
    }

    @Override
    public okhttp3.Request buildSearchRequest() {
        // The target holds user ids and may be null.
        List list = (List) this.target;
        String url = ApiConfig.getSocketBaseUrl() + "/ws/users/search";
        okhttp3.HttpUrl.Builder urlBuilder = okhttp3.HttpUrl.get(url.replaceFirst("^ws", "http")).newBuilder();
        if (list != null && !list.isEmpty()) {
            // Example: ids [3, 7] are sent as context_user_ids=3,7 with the comma percent-encoded.
            // The parameter is omitted when the list is null or empty.
            urlBuilder.addQueryParameter("context_user_ids", TextUtils.join(",", list));
        }

        okhttp3.Request.Builder requestBuilder = new okhttp3.Request.Builder();
        // Turns the http or https prefix back into ws or wss, so the request keeps the socket
        // scheme.
        requestBuilder.url(urlBuilder.build().toString().replaceFirst("^http", "ws"));
        // The token is read each time a request is built, so every search request carries the
        // current token.
        requestBuilder.addHeader("Authorization","Bearer " + SessionManager.oauth.getAccessToken());
        return requestBuilder.build();
    }

    @Override
    public boolean onPreferenceClick(Preference preference) {
        SettingsFragment settingsFragment = (SettingsFragment) this.target;

        // Fails fast with NullPointerException if no fragment was supplied.
        Objects.requireNonNull(settingsFragment);
        settingsFragment.openUrl("https://www.wineapp.example/terms?country=" + Session.getCountryCode());
        // Returning true marks the click as handled.
        return true;
    }

    @Override
    public void onIndexChangeListener(NetPromoterRangeBar rangeBar, int thumbIndex) {
        NetPromoterScoreDialogFragment dialogFragment = (NetPromoterScoreDialogFragment) this.target;
        Button button = dialogFragment.submitButton;
        // Any thumb move enables submit; the null check covers the case where the button is
        // absent.
        if (button != null) {
            button.setEnabled(true);
        }

        // Index 0 fades out only the low label and leaves the high label as it is.
        if (thumbIndex == 0) {
            dialogFragment.lowScoreLabel.animate().alpha(0.0f);
        } else {
            // Index 10, or an index equal to the stored score's answer count, fades out only the
            // high label. Example: with 8 answers, index 8 hides the high label, while index 5
            // fades both labels in.
            if (thumbIndex != 10) {
                NetPromoterScore netPromoterScore = SurveyState.netPromoterScore;
                if (netPromoterScore == null || thumbIndex != netPromoterScore.answers.size()) {
                    dialogFragment.lowScoreLabel.animate().alpha(1.0f);
                    dialogFragment.highScoreLabel.animate().alpha(1.0f);
                    return;
                }
            }
            dialogFragment.highScoreLabel.animate().alpha(0.0f);
        }
    }

    @Override
    public void onSuccess(Object obj) {
        LinkHandler.Callback callback = (LinkHandler.Callback) this.target;
        wc.a_2 result = (wc.a_2) obj;

        // Only field b of the result is forwarded to the callback.
        callback.onResult(result.b);
    }

    @Override
    public Object then(Task task) {
        switch (kind) {
            case 0:
                ((CountDownLatch) this.target).countDown();
                return null;

            default:
                jc.c_2 remoteConfig = (jc.c_2) this.target;

                Objects.requireNonNull(remoteConfig);
                boolean activated = false;
                // When task.isSuccessful() is false, nothing is changed and false is returned.
                if (task.isSuccessful()) {
                    kc.d_2 cacheClient = remoteConfig.d;
                    // Each client's fields are changed while holding that client's lock. Here c is
                    // replaced with an already completed task holding null.
                    synchronized (cacheClient) {
                        cacheClient.c = Tasks.forResult(null);
                    }
                    kc.i_2 storageClient = cacheClient.b;
                    synchronized (storageClient) {
                        // Asks a to delete the file named by b.
                        storageClient.a.deleteFile(storageClient.b);
                    }

                    // A failure to parse or apply experiments is only logged. The result is still
                    // true once task.isSuccessful() is true.
                    if (task.getResult() != null) {
                        // Assumes the result is a kc.e_2 and reads its d array.
                        JSONArray experiments = ((kc.e_2) task.getResult()).d;
                        // When b is null the experiments are not parsed at all.
                        if (remoteConfig.b != null) {
                            try {
                                remoteConfig.b.c(jc.c_2.e(experiments));
                            } catch (JSONException e) {
                                Log.e("FirebaseRemoteConfig",
                                        "Could not parse ABT experiments from the JSON response.",
                                        e);

                            } catch (r9.a_2 abtException) {
                                Log.w("FirebaseRemoteConfig",
                                        "Could not update ABT experiments.",
                                        abtException);

                            }
                        }
                    } else {
                        Log.e("FirebaseRemoteConfig", "Activated configs written to disk are null.");
                    }

                    activated = true;
                }
                return activated;
        }
    }

    @Override
    public void onSuccess() {
        switch (kind) {
            // Kind 2 inserts "@" into the comment field and then gives the field focus so the user
            // can keep typing.
            case 2:
                CommentFeedActivity commentFeedActivity = (CommentFeedActivity) this.target;

                Objects.requireNonNull(commentFeedActivity);
                InputHelper.getInstance().insertText(commentFeedActivity.commentInput, 512, "@", false);
                commentFeedActivity.commentInput.requestFocus();
                return;

            default:
                OrderSummaryActivity orderSummaryActivity = (OrderSummaryActivity) this.target;
                // The selected option is copied into addressData before addressData is added to
                // the intent, so the next screen receives it.
                orderSummaryActivity.addressData.deliveryOption = orderSummaryActivity.deliveryOptionAdapter.getSelected();
                Intent intent = new Intent(orderSummaryActivity, DeliveryIntermediateActivity.class);
                intent.putExtra("countryCode", orderSummaryActivity.getCountryCode());
                intent.putExtra("CurrencyCode", orderSummaryActivity.getCurrencyCode());
                intent.putExtra("ARG_SHOPPING_CART_ID", orderSummaryActivity.cart.id);
                intent.putExtra("ARG_ADDRESS_INTENT_DATA", orderSummaryActivity.addressData);
                intent.putExtra("ARG_LAUNCHED_FROM", "Review order");
                // Request code 1003 marks the result when it returns to the activity's
                // onActivityResult.
                orderSummaryActivity.startActivityForResult(intent, 1003);
                return;
        }
    }
}
