/*
 * Bundles a target, an argument and an integer selector into a Runnable so the action can be
 * posted to a handler, executor or UI thread and carried out later. run casts target and arg to
 * the classes that case expects, so a mismatched pair throws ClassCastException only when the task
 * runs. Several cases pass results on by posting further runnables rather than acting directly.
 * Any selector outside 0 to 12 falls to the default branch, which expects a view model and a
 * Vintage.
 */
package app.tasks2;

import android.content.Intent;
import android.hardware.Sensor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.perf.util.Timer;
import com.soltator.CoreApplication;
import com.soltator.MyApplication;
import com.soltator.activities.CreateNewAccountActivity;
import com.soltator.activities.MoodImageDetailsActivity;
import com.soltator.activities.SensorHostActivity;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.fragments.takeover.WinePromoFragment;
import com.soltator.jsonModels.BasicUser;
import com.soltator.jsonModels.CountryManager;
import com.soltator.marketsection.activities.PageDetailBaseActivity;
import com.soltator.restmanager.jsonModels.EmailValidityCheckModel;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.restmanager.jsonModels.MerchandizingConfig;
import com.soltator.viewModels.VintageDetailsViewModel;
import com.soltator.views.SpannableTextView;

import app.fragments.ListFragment;
import app.fragments.ListFragment.PagingCallback;

import app.navigation.TokenFetcher;

import app.adapters.BasicUserItem;
import app.adapters.MarketBand;
import app.adapters.ProfileAdapterGroup;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import me.relex.circleindicator.CircleIndicator3;

import soltator.web.app.R;

// Runs one of several deferred actions on the target, selected by type, using arg as its input.
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run and fixes the runtime classes that target and arg must have.
     */
    public final int type;
    public final Object target;
    public final Object arg;

    public DispatchTask(Object target, Object arg, int type) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch(this.type) {
            case 0: {
                IntentHandler target = (IntentHandler) this.target;
                Intent intent = (Intent) this.arg;
                target.handleIntent(intent);
                break;
            }
            case 1: {
                common.TraceCollector target = (common.TraceCollector) this.target;
                Timer arg = (Timer) this.arg;
                // A null reading is dropped, so readings only ever receives non-null entries.
                gaugedata.GaugeReading reading = target.collectReading(arg);
                if (reading != null) {
                    target.readings.add(reading);
                }
                break;
            }
            case 2: {
                transport.PerfApplication target = (transport.PerfApplication) this.target;
                transport.ProgressEvent arg = (transport.ProgressEvent) this.arg;
                target.dispatch(arg.metric, arg.state);
                break;
            }
            case 3: {
                CreateNewAccountActivity target = (CreateNewAccountActivity) this.target;
                EmailValidityCheckModel arg = (EmailValidityCheckModel) this.arg;
                target.showEmailError(arg.error);
                break;
            }
            case 4: {
                MoodImageDetailsActivity target = (MoodImageDetailsActivity) this.target;
                MoodImageDetailsActivity.ImageItem arg = (MoodImageDetailsActivity.ImageItem) this.arg;
                // The adapter is attached before the indicator is bound and before the current
                // item is set, since both depend on the pager having its adapter.
                target.viewPager.setAdapter(target.adapter);
                // The page indicator is shown only for two or more items; with a single image it
                // keeps its default visibility.
                if (target.adapter.getItemCount() > 1) {
                    CircleIndicator3 indicator = (CircleIndicator3) target.findViewById(R.id.indicator);
                    indicator.setViewPager(target.viewPager);
                    indicator.setVisibility(View.VISIBLE);
                }
                // Jumps to the page holding arg without animation (false disables smooth
                // scrolling).
                target.viewPager.setCurrentItem(target.adapter.indexOf(arg), false);
                break;
            }
            case 5: {
                SensorHostActivity target = (SensorHostActivity) this.target;
                Sensor sensor2 = (Sensor) this.arg;
                // A sampling rate of 3 is SensorManager.SENSOR_DELAY_NORMAL.
                target.sensorManager.registerListener(target.sensorListener, sensor2, 3);
                break;
            }
            case 6: {
                PagingCallback target = (PagingCallback) this.target;
                List ary = (List) this.arg;
                target.listFragment.loadingTracker.stop();
                ListFragment.updateEmptyView(target.listFragment);
                // Must be read before offset is advanced below; an offset of 0 marks the first
                // page, and that flag is passed to setUsers together with the new entries.
                boolean firstPage = target.listFragment.offset == 0;
                ProfileAdapterGroup adapter = target.listFragment.adapter;
                if (adapter != null) {
                    ArrayList<app.userlist.UserAdapter.ResultEntry> entries = new ArrayList<>();
                    if (ary != null && !ary.isEmpty()) {
                        BasicUser user;
                        Iterator<BasicUser> iterator = ary.iterator();
                        while(iterator.hasNext()) {
                            user = iterator.next();
                            entries.add(new BasicUserItem(adapter, user));
                        }
                    }
                    // Runs even when the result is null or empty, in which case an empty list is
                    // passed.
                    adapter.setUsers(entries, firstPage);
                }
                if (ary != null && !ary.isEmpty()) {
                    // The offset advances by a fixed 20 per non-empty page regardless of how many
                    // users came back, e.g. after three non-empty pages it is 60.
                    target.listFragment.offset += 20;
                    // Further work is posted to the list view's message queue instead of running
                    // inside this callback.
                    target.listFragment.listView.post(new androidx.emoji2.text.l_2(target, 18));
                } else {
                    // An empty or null page marks the list as fully scrolled; if that happens on
                    // the very first page, the adapter's loading item is made visible.
                    target.listFragment.fullyScrolled = true;
                    if (target.listFragment.offset == 0 && adapter != null) {
                        adapter.setLoadingVisible(true);
                    }
                }
                break;
            }
            case 7: {
                WinePromoFragment target = (WinePromoFragment) this.target;
                SpannableTextView text = (SpannableTextView) this.arg;
                // An empty stored country skips the request entirely and nothing is updated.
                String realCountry = CoreApplication.instance.getPreferences().getString("pref_key_country", "");
                String realState = Address.getStateCode(CoreApplication.instance.getPreferences().getString("pref_key_state", (String) null), target.getResources());
                if (!TextUtils.isEmpty(realCountry)) {
                    try {
                        // execute() makes a blocking network call, so this case has to run off the
                        // main thread; the text view is only touched through runOnUiThread below.
                        retrofit2.Response<CountryManager> apiResponse = api.ApiClient.getInstance().getService().getCountryManager(realCountry, realCountry, realState).execute();
                        if (apiResponse != null && apiResponse.isSuccessful()) {
                            CountryManager countryManager = apiResponse.body();
                            if (countryManager != null) {
                                User user = countryManager.user;
                                // isAdded is checked so the update is not posted when the fragment
                                // is detached and getActivity may be null.
                                if (user != null && user.getAlias() != null && target.isAdded()) {
                                    target.getActivity().runOnUiThread(new common.CountryUpdateTask(target, text, countryManager, 2));
                                }
                            }
                        }
                    } catch (IOException iOException) {
                    }
                }
                break;
            }
            case 8: {
                TokenFetcher target = (TokenFetcher) this.target;
                async.ResultTask task = (async.ResultTask) this.arg;
                try {
                    // getResult rethrows the task's failure as a SignInError; that, and any error
                    // while fetching the token, lands in the catch below.
                    GoogleSignInAccount account = (GoogleSignInAccount) task.getResult(signin.SignInError.class);
                    String token = auth.TokenUtil.getToken(CoreApplication.instance, account.P(), "oauth2:profile");
                    // Success, empty token and failure are each reported by posting a different
                    // runnable to target.handler, so the outcome is handled on that handler's
                    // thread.
                    if (TextUtils.isEmpty(token)) {
                        target.handler.post(new androidx.core.widget.e_2(target, 17));
                    } else {
                        target.handler.post(new app.tasks.TokenTask(target, token, 8));
                    }
                } catch (Exception e) {
                    Log.e("z0", "Exception", e);
                    target.handler.post(new app.dispatch2.ErrorTask(target, 11));
                }
                break;
            }
            case 9: {
                app.ui.listeners.ExploreResultCallback target = (app.ui.listeners.ExploreResultCallback) this.target;
                List aiList = (List) this.arg;
                // A null or empty list changes nothing, and the existing band and section state
                // are kept.
                if (aiList != null && !aiList.isEmpty()) {
                    PageDetailBaseActivity activity = target.activity;
                    sections.SectionController controller = activity.sectionController;
                    controller.state = activity.getSectionState();
                    MarketBand adapter2 = new MarketBand(controller.activity, null, null, false, controller.activity.getSupportFragmentManager(), null);
                    // A fresh band replaces any previous one on every non-empty result, and the
                    // items are appended only when the new band exposes a list.
                    controller.band = adapter2;
                    List list = adapter2.items;
                    if (list != null) {
                        list.addAll(aiList);
                        adapter2.refresh();
                    }
                    // Bands are shown only when at least three items are visible, e.g. a result
                    // with two visible items stays hidden.
                    if (controller.band.getVisibleItems().size() >= 3) {
                        controller.showBands();
                    }
                }
                break;
            }
            case 10: {
                app.ui.listeners.StyleBrowserActivity2 target = (app.ui.listeners.StyleBrowserActivity2) this.target;
                Intent intent2 = (Intent) this.arg;
                target.startActivity(intent2);
                break;
            }
            case 11: {
                app.merchandising.RatingUpdateCallback target = (app.merchandising.RatingUpdateCallback) this.target;
                app.bands.BandType bandArg = (app.bands.BandType) this.arg;
                // Pending campaigns are moved only when the band is the number-one-wine super
                // card; removeLoadingItem below runs for every band type.
                if (app.bands.BandType.SUPER_CARD_NUMBER_ONE_WINE.equals(bandArg)) {
                    app.merchandising.MerchandizingAdapter adapter3 = target.merchandizingAdapter;
                    List<MerchandizingCampaign> campaigList3 = adapter3.pendingCampaigns;
                    // Locks the adapter while its pending list is iterated and modified.
                    synchronized (adapter3) {
                        if (!campaigList3.isEmpty()) {
                            Iterator<MerchandizingCampaign> iterator2 = campaigList3.iterator();
                            while (iterator2.hasNext()) {
                                MerchandizingCampaign campaign = iterator2.next();
                                MerchandizingConfig.Location location = campaign.config.location;
                                // Campaigns with no location, or placed in any other section, stay
                                // pending.
                                if (location != null && (MerchandizingConfig.Section.IN_SUPERCARDS.equals(location.getSection())
                                        || MerchandizingConfig.Section.BELOW_SUPERCARDS.equals(campaign.config.location.getSection()))) {
                                    adapter3.insertCampaign(adapter3.getLoadingIndex(), campaign);
                                    // Removing through the iterator avoids
                                    // ConcurrentModificationException and ensures each moved
                                    // campaign is inserted only once.
                                    iterator2.remove();
                                }
                            }
                        }
                    }
                }
                target.merchandizingAdapter.removeLoadingItem();
                break;
            }
            case 12: {
                VintageDetailsViewModel target = (VintageDetailsViewModel) this.target;
                Long arg3 = (Long) this.arg;
                target.loadVintageById(arg3);
                // The vintage field is set from the DAO before loadVintageDetails reads it, so the
                // details are built from the locally stored record for that id.
                target.vintage = database.DaoProvider.getVintageDao().load(arg3);
                target.loadVintageDetails(MyApplication.current.getResources(), target.vintage, true);
                break;
            }
            default: {
                VintageDetailsViewModel target = (VintageDetailsViewModel) this.target;
                Vintage arg4 = (Vintage) this.arg;
                analytics.Analytics.getInstance().logEvent("LoadTasteCharacteristicsEvent");
                // Logs the analytics event first, then hands the Vintage to the view model's
                // executor so loading runs asynchronously.
                target.executor.execute(new details.TasteLoadTask(target, arg4, 1));
                break;
            }
        }
    }
}
