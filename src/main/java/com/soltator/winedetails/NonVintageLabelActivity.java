/*
 * Shows a scanned wine label that has no matched vintage, together with the user's own record for
 * that label, and hands off to the scan screen once a match arrives. onCreate reads the label and
 * an optional user vintage from the local database by the ids in the intent, builds the view
 * binding, fills a RecyclerView with a LabelScanAdapter, and then refreshes both records from the
 * REST service in two chained calls. The labelScan and userVintage fields are shared by every
 * callback, and each time one is replaced or reloaded it is pushed into the adapter or a fresh
 * adapter is built. Child-screen results, EventBus events and rating or drinking window callbacks
 * each reload records, rebuild rows or the adapter, reset the title, or open another screen and
 * close this one. binding, labelScan and rowBinder are only set once onCreate has run to its end,
 * and the other callbacks rely on them.
 */
package com.soltator.winedetails;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.j0_2;
import androidx.appcompat.widget.l_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.RecyclerView;

import appbar.AppBarUtils;

import ba.f_2;

import com.google.android.material.appbar.AppBarLayout;
import com.soltator.CoreApplication;
import com.soltator.activities.BaseFragmentActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.DrinkingWindow;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.Winery;
import com.soltator.activities.ShareToTwitterActivity;
import com.soltator.databasemanager.vivinomodels.WineImage;
import com.soltator.dialogfragments.DrinkingWindowDialogFragment;
import com.soltator.dialogfragments.QuestionDialogFragment;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.jsonModels.PlaceBackend;
import com.soltator.restmanager.vivinomodels.CheckoutPriceBackend;
import com.soltator.restmanager.vivinomodels.LabelScanBackend;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.views.ViewUtils;
import com.soltator.workers.CheckQueuedPositionWorker;
import com.soltator.workers.DeleteWineWorker;
import com.squareup.picasso.RequestCreator;

import app.common.CommonUtils;

import database.DaoProvider;

import databinding.ActivityBaseWineBinding;

import decoration.SpacingItemDecoration;

import app.listeners2.ResultDispatcher;

import app.events.IdFlag;
import app.events.IdHolder;
import events.LabelUploadFailedEvent;
import app.events.MatchedScans;
import app.events.QuickCompareHolder;
import app.events.TimeHolder;

import app.navigation.FeatureFlags;
import app.navigation.MarketSection;
import app.navigation.OverrideKey;
import app.navigation.ReviewShareUtils;
import app.navigation.ScanScreenBuilder;
import app.navigation.VintageMapper;
import app.navigation.VintageRowBinder;

import interfaces.WineActionListener;
import interfaces.WinePageHost;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import jobs.SaveUserVintageJob;

import retrofit2.Call;

import app.images.ImageLoader;

import org.greenrobot.greendao.query.QueryBuilder;

import labelscan.AppBarOffsetListener;
import labelscan.LabelScanAdapter;
import labelscan.RatingBottomSheet;

import navigation.ManualMatchHelper;
import navigation.WineNavigator;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

import rating.RatingController;

import soltator.web.app.R;

/**
 * Activity showing a scanned label that has not been matched to a vintage
 */
public class NonVintageLabelActivity extends BaseFragmentActivity implements QuestionDialogFragmentSupport.Listener, QuestionDialogFragment.Listener, WinePageHost, RatingController.Listener, WineActionListener, DrinkingWindowDialogFragment.Listener {

    public static final int ZERO = 0;
    /**
     * Whether the app bar should be shown expanded. onResume applies it each time the screen
     * returns. onSaveInstanceState stores its inverse under app_bar_collapsed, and onCreate reads
     * that key back so a recreated screen starts collapsed.
     */
    public boolean appBarExpanded = true;

    /**
     * Holds every view of the screen. It is assigned only in onCreate after all required views
     * have been found, so it stays null if onCreate closes early for lack of a label.
     */
    public ActivityBaseWineBinding binding;

    /**
     * Merges a user vintage from the server into the local record and redraws the list. It is
     * static and takes the activity explicitly so the nested Retrofit callbacks in onCreate can
     * call it on the outer instance. It is the fallback used whenever the follow-up label request
     * fails, returns 204 or has no remote label id to ask for.
     */
    public static void applyBackendToActivity(NonVintageLabelActivity mActivity, UserVintageBackend uvb) {
        mActivity.copyBackendFields(uvb);

        // Both the server's scan location and the current local place are captured before the
        // save, because the refresh that follows reloads the row and would replace the local
        // place.
        PlaceBackend scanLocation = uvb.scan_location;
        Place place = mActivity.userVintage.getPlace();
        ReviewShareUtils.saveUserVintage(uvb);
        mActivity.userVintage.refresh();
        // When the server sent no scan location, the place captured before the save is put back,
        // so a place known only on the device is kept.
        if (scanLocation == null) {
            mActivity.userVintage.setPlace(place);
        }
        mActivity.userVintage.update();

        // The adapter keeps its own reference to the user vintage, so the refreshed object is
        // handed to it before every row is redrawn.
        LabelScanAdapter adapter = (LabelScanAdapter) ((RecyclerView) mActivity.binding.recyclerView).getAdapter();
        adapter.userVintage = mActivity.userVintage;
        adapter.notifyDataSetChanged();
    }

    /**
     * Local database id of the user vintage. It is boxed so that null can mean no record yet. It
     * is filled from the intent, a child result or a newly created record.
     */
    public Long userVintageLocalId;
    /**
     * The user's record for this label. It may stay null until a rating, review or drinking window
     * creates one, so every use checks it first.
     */
    public UserVintage userVintage;
    /**
     * Local id of the label from the local_label_id extra. It is 0 when that extra is absent, and
     * it links a newly created user vintage to this label.
     */
    public long localLabelId;
    /**
     * The label shown on this screen. It is never null once onCreate passes its checks, and its
     * match status decides the title and which screen comes next.
     */
    public LabelScan labelScan;
    /**
     * Image passed in through the intent. When present, loadWineImage prefers it to the label
     * scan's own image.
     */
    public WineImage wineImage;
    /**
     * The list's layout manager. Its scrollEnabled flag is switched back on after a 3001 result.
     */
    public ScrollLockableLinearLayoutManager layoutManager;
    public boolean reloadPending;
    /**
     * The user vintage request started in onCreate, kept so onDestroy can cancel it. The follow-up
     * label request is not stored here.
     */
    public Call<UserVintageBackend> pendingCall;
    /**
     * Binds the decimal rating container. It is only created at the end of onCreate, so getRating,
     * isRatingChanged and refreshRatingRow need onCreate to have finished.
     */
    public VintageRowBinder rowBinder;

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.label_page, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the tweet action is handled here; every other item goes to the base class.
        if (item.getItemId() != R.id.action_tweet) {
            return super.onOptionsItemSelected(item);
        }
        // The tweet screen words the wine from its label status, winery, rating, place and note.
        Bundle data = new Bundle();
        Vintage vintage = userVintage.getLocal_vintage();
        // The winery is reached through vintage, then wine, then winery, and any missing link
        // yields null.
        Winery winery = vintage != null && vintage.getLocal_wine() != null ? vintage.getLocal_wine().getLocal_winery() : null;
        data.putString("winery_name", winery != null ? winery.getName() : null);
        // A missing winery or region sends an empty country string, while a missing winery name is
        // sent as null.
        data.putString("country", winery != null && winery.getLocal_region() != null ? winery.getLocal_region().getCountry() : "");
        data.putFloat("rating", userVintage.getRating() != null ? userVintage.getRating() : 0f);
        data.putString("tasting_note", userVintage.getLocal_review() != null ? userVintage.getLocal_review().getNote() : null);
        // A label with no match status yet is reported as None, so the tweet screen always
        // receives an enum name.
        data.putString("label_status", (labelScan.getMatch_status() != null ? labelScan.getMatch_status() : MatchStatus.None).name());
        data.putString("location", userVintage.getPlace() != null ? userVintage.getPlace().getName() : null);
        startActivity(new Intent(this, ShareToTwitterActivity.class).putExtra("data", data));
        return true;
    }

    /**
     * These host callbacks for wishlist, currency, market section, prices, offers, cart and
     * countdown timer do nothing or return empty values (null, false or 0). Among them,
     * isPriceVisible alone returns true.
     */
    @Override
    public void onWishlistResult(JSONObject response, boolean isAddingToWishlist) {

    }

    @Override
    public String getCurrencyCode() {
        return null;
    }

    @Override
    public MarketSection getMarketSection() {
        return null;
    }

    @Override
    public AppCompatActivity getHostActivity() {
        return this;
    }

    /**
     * Returns null because the vintage tied to this page is reached through userVintage and is not
     * exposed to the host interface.
     */
    @Override
    public Vintage getVintage() {
        return null;
    }

    @Override
    public void showReplacementText(int replacementText) {
    }

    @Override
    public boolean isWishlisted() {
        return false;
    }

    @Override
    public boolean isLoading() {
        return false;
    }

    @Override
    public void setCountDownTimer(CountDownTimer mCountDown) {

    }

    @Override
    public CountDownTimer getCountDownTimer() {
        return null;
    }

    @Override
    public int getPriceCount() {
        return 0;
    }

    /**
     * Returns this activity, since it also implements WineActionListener and receives the rating
     * and review callbacks.
     */
    @Override
    public WineActionListener getWineActionListener() {
        return this;
    }

    @Override
    public void onPricesRequested() {

    }

    @Override
    public boolean isPremiumOffer() {
        return false;
    }

    @Override
    public boolean isInCart() {
        return false;
    }

    @Override
    public void onOfferExpired() {

    }

    @Override
    public int getOfferCount() {
        return 0;
    }

    @Override
    public void onCheckoutPrice(CheckoutPriceBackend checkoutPrice) {

    }

    @Override
    public boolean isPriceVisible() {
        return true;
    }

    /**
     * Both rating callbacks go through saveRating with the note and image visibility flags set to
     * false; the third flag passed here is not used.
     */
    @Override
    public void onRatingPicked(Float newRating, boolean latestRatingPublic, boolean dummy) {
        saveRating(newRating, latestRatingPublic, false, false);
    }

    @Override
    public void refreshRatingRow() {
        // Rebinds the rating row from the current userVintage, so it needs to run after any reload
        // that replaced that object.
        rowBinder.update((androidx.viewpager2.widget.d_2) binding.decimalRatingContainer, userVintage, null, null);
    }

    @Override
    public void onRatingSet(Float newRating, boolean latestRatingPublic) {
        saveRating(newRating, latestRatingPublic, false, false);
    }

    @Override
    public boolean isRatingChanged() {
        return this.rowBinder.ratingChanged;
    }

    /**
     * The adapter keeps the label and user vintage it was built with. After either field is
     * replaced, callers either set adapter.userVintage or build a new adapter with this method.
     */
    public final LabelScanAdapter createAdapter() {
        return new LabelScanAdapter(this, labelScan, userVintage);
    }

    /**
     * Statuses treated as still waiting for a match. null is included so a label with no status
     * yet counts as pending. A new list is built on each call.
     */
    public final List<MatchStatus> pendingStatuses() {
        final List<MatchStatus> pending = new ArrayList<>();
        pending.add(MatchStatus.InProgress);
        pending.add(MatchStatus.Created);
        pending.add(MatchStatus.Offline);
        pending.add(null);
        return pending;
    }

    @Override
    public void showRatingSheet() {
        // The local row id is passed when a user vintage exists; otherwise the sheet gets null and
        // works from the label scan.
        Long vRow = userVintage != null ? userVintage.getLocal_id() : null;
        // Decimal rating is used only when the decimal_rating override is exactly 1.
        boolean useDecimalRating = FeatureFlags.getInstance().getLong(OverrideKey.decimal_rating) == 1L;
        RatingBottomSheet.newInstance(vRow, null, labelScan, useDecimalRating, true).show(getSupportFragmentManager(), "bottomSheet");
        ((LabelScanAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).onRatingSheetShown();
    }

    /**
     * Returns true when any of the given lists contains the label's current match status,
     * including a null status. For example, a label in NotFound matches the singleton list of
     * NotFound passed in by onCreate.
     */
    @SafeVarargs
    public final boolean hasAnyStatus(List<MatchStatus>... list) {
        for (List<MatchStatus> l : list) {
            if (l.contains(labelScan.getMatch_status())) return true;
        }

        return false;
    }

    public void loadWineImage() {
        Uri imageUri = null;

        // The intent's image wins: the label scan's image is used only when no image came with the
        // intent.
        if (wineImage == null) {
            if (labelScan != null && labelScan.getWineImage() != null) {
                imageUri = VintageMapper.getImageUri(labelScan.getWineImage());
            }
        } else {
            imageUri = VintageMapper.getImageUri(wineImage);
        }

        // With no image from either source, the image view is left as it is.
        if (imageUri != null) {
            f_2.a().a.c("imageUrl", imageUri.toString());
            ImageView imageViewWine = (ImageView) findViewById(R.id.wineImage);
            RequestCreator request = ImageLoader.get().load(imageUri);
            // Picasso loads without the fade animation and falls back to the square placeholder on
            // error. fit and centerInside scale the picture to the view's measured size while
            // keeping its proportions.
            request.noFade();
            request.error(R.drawable.thumbnail_placeholder_square);
            request.fit();
            request.centerInside();
            request.into(imageViewWine, null);
        }
    }

    /**
     * Fills in a server response before it is saved, so it replaces the local user vintage instead
     * of wiping it. The local id is copied over, and the note, price, review and drinking window
     * the server left null take their local values. A null backend is ignored.
     */
    public final void copyBackendFields(UserVintageBackend backend) {
        if (backend != null) {

            backend.setLocal_id(userVintage.getLocal_id());

            if (backend.getPersonal_note() == null) {
                backend.setPersonal_note(userVintage.getPersonal_note());
            }

            if (backend.price == null) {
                backend.setLocal_price(userVintage.getLocal_price());
            }

            if (backend.review == null) {
                backend.setLocal_review(userVintage.getLocal_review());
            }

            if (backend.drinking_window == null) {
                backend.setDrinkingWindow(userVintage.getDrinkingWindow());
            }
        }
    }

    @Override
    public void onQuestionAnswered(int id) {
        // Answer id 3 queues deletion of the user vintage, if one exists, and closes the screen
        // whether or not there was a record to delete.
        if (id == 3) {
            if (userVintage != null) {
                DeleteWineWorker.enqueue(userVintage);
            }
            supportFinishAfterTransition();
        }
    }

    @Override
    public void saveRating(Float newRating, boolean lastRatingPublic, boolean lastNotePublic, boolean lastImagePublic) {

        // The rating screen gets the rating, the user vintage with its vintage, and both the local
        // and remote label ids. Each of these is null when its source object is missing.
        final Vintage vintage = userVintage != null ? userVintage.getLocal_vintage() : null;
        final Long labelId = labelScan != null ? labelScan.getLocal_id() : null;
        final Long remoteId = labelScan != null ? labelScan.getId() : null;

        WineNavigator.openRating(this, userVintage, vintage, newRating, labelId, remoteId, false);
    }

    /**
     * Called after a review is saved. It reloads or first loads the user vintage and then rebuilds
     * the review rows according to which parts were saved.
     */
    @Override
    public void onReviewSaved(String photoPath, String note, long vintageId) {
        LabelScanAdapter adapter = (LabelScanAdapter) ((RecyclerView) binding.recyclerView).getAdapter();
        // An existing record is only refreshed. Without one, the record is loaded by the id the
        // review screen supplies and handed to the adapter.
        if (this.userVintage != null) {
            this.userVintage.refresh();
        } else {
            this.userVintage = DaoProvider.getUserVintageDao().load(vintageId);
            this.userVintageLocalId = vintageId;
            adapter.userVintage = this.userVintage;
        }

        if (adapter.userVintage != null) {
            adapter.userVintage.refresh();
            // A photo with no note clears the review rows without adding new ones. A photo with a
            // note clears them and then adds them again. A note alone adds the rows without
            // clearing first. With neither, the rows are left as they were.
            if (!TextUtils.isEmpty(photoPath) && TextUtils.isEmpty(note)) {
                adapter.rowBuilder.clearReviewRows();
            } else if (!TextUtils.isEmpty(photoPath) && !TextUtils.isEmpty(note)) {
                adapter.rowBuilder.clearReviewRows();
                adapter.rowBuilder.addReviewRows(adapter.userVintage);
            } else if (!TextUtils.isEmpty(photoPath) || !TextUtils.isEmpty(note)) {
                adapter.rowBuilder.addReviewRows(adapter.userVintage);
            }

            // Applies the row builder's changes to the list.
            adapter.refreshRows();
        }
    }

    @Override
    public void onUserVintageCreated(UserVintage userVintage) {
        // A new adapter is built because the old one still holds the previous, possibly null, user
        // vintage.
        this.userVintage = userVintage;
        ((RecyclerView) binding.recyclerView).setAdapter(createAdapter());
    }

    @Override
    public Float getRating() {
        // Reads the rating held by rowBinder, which exists only after onCreate has finished.
        return rowBinder.rating;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every hand-off to the scan screen in this method opens its SCAN section.
        MarketSection screen = MarketSection.SCAN;

        if (requestCode == 3333 && resultCode == RESULT_OK) {
            supportFinishAfterTransition();
        }

        LabelScanAdapter adapter = (LabelScanAdapter) ((RecyclerView) binding.recyclerView).getAdapter();
        // Result 3001: the user vintage is found or reloaded, the label is re-read, and its match
        // status picks the next step.
        if (requestCode == 3001) {
            if (resultCode == RESULT_OK) {
                // With an OK result, the user vintage id in the extras loads the record if none is
                // held; an existing record is only refreshed, and a refresh error is reported
                // without closing the screen.
                if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID")) {
                    if (this.userVintage == null) {
                        this.userVintage = DaoProvider.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                        userVintageLocalId = this.userVintage.getLocal_id();
                    } else {
                        try {
                            this.userVintage.refresh();
                        } catch (Exception e) {
                            f_2.a().c(e);
                        }
                    }

                    // Sets the howdoyoulike_text_shown preference on every OK result that carries
                    // a user vintage id.
                    CoreApplication.instance.getPreferences().edit().putBoolean("howdoyoulike_text_shown", true).apply();
                    // Looks up the quick compare row for this label's local id. unique returns
                    // null when there is none.
                    QueryBuilder quickCompareQuery = DaoProvider.getQuickCompareDao().queryBuilder();
                    WhereCondition labelCondition = QuickCompareDao.Properties.Label_id.eq(labelScan.getLocal_id());
                    WhereCondition[] moreConditions = new WhereCondition[0];
                    quickCompareQuery.where(labelCondition, moreConditions);
                    QuickCompare quickCompare = (QuickCompare) quickCompareQuery.unique();
                    // The quick compare row is linked to the returned user vintage only if it has
                    // none yet and that id loads a record.
                    if (quickCompare != null && quickCompare.getUserVintage() == null) {
                        long uvId = data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0);
                        UserVintage uv = DaoProvider.getUserVintageDao().load(uvId);
                        if (uv != null) {
                            quickCompare.setUserVintage(uv);
                            quickCompare.update();
                        }
                    }
                }
            } else {
                // Without an OK result, the user vintage is looked up by this label's local id
                // together with a condition on the User_id property. The field becomes null when
                // nothing matches.
                QueryBuilder userVintageQuery = DaoProvider.getUserVintageDao().queryBuilder();
                WhereCondition userCondition = j0_2.b(UserVintageDao.Properties.User_id);
                WhereCondition[] moreConditions = {UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())};
                userVintageQuery.where(userCondition, moreConditions);
                this.userVintage = (UserVintage) userVintageQuery.unique();
            }

            // Whatever record was found is copied into the id field and the adapter.
            if (this.userVintage != null) {
                this.userVintageLocalId = this.userVintage.getLocal_id();
                adapter.userVintage = this.userVintage;
            }

            // The label is re-read from the database because the child screen may have changed its
            // match status. A null status counts as None.
            this.labelScan.refresh();
            MatchStatus matchStatus = this.labelScan.getMatch_status() != null ? this.labelScan.getMatch_status() : MatchStatus.None;
            if (this.userVintage != null) {
                this.userVintage.refresh();
            }

            switch (matchStatus) {
                // A matched label opens the scan screen for the user vintage and closes this one.
                // The return skips the rest of the method, including the base class call.
                case Matched:

                    ScanScreenBuilder builder = new ScanScreenBuilder(this);
                    builder.setUserVintage(this.userVintage);
                    builder.section = screen;
                    builder.start();
                    supportFinishAfterTransition();
                    return;

                case NotFound:
                case NotWine:
                case Failed:
                case Offline:
                case Created:
                // Every status not listed separately lands here. After the adapter is rebuilt
                // there is no break, so execution falls through to loadWineImage below. The four
                // unusable statuses and None only reload the image.
                default:
                    ((RecyclerView) binding.recyclerView).setAdapter(createAdapter());

                case UnusableDark:
                case None:
                case UnusableBlurry:
                case Unusable:
                    loadWineImage();
            }

            // Re-enables row animations and list scrolling on the adapter captured at the top of
            // the method.
            adapter.setAnimationsEnabled(true);
            this.layoutManager.scrollEnabled = true;

        }

        // The second switch handles OK results only. A 3001 result was already handled above and
        // falls to the default case here.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Codes 2010, 7000, 14634, 2012 and 2013 are all handled the same way: the price
                // rows and the detail rows are rebuilt from the refreshed user vintage.
                case 2010:
                case 7000:
                case 14634:
                case 2012:
                case 2013:
                    // A returned user vintage id is only used when no record is held yet.
                    if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && this.userVintage == null) {
                        this.userVintage = DaoProvider.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                        userVintageLocalId = this.userVintage.getLocal_id();
                        adapter.userVintage = this.userVintage;
                    }

                    if (this.userVintage != null) {
                        try {
                            this.userVintage.refresh();

                            // The price rows are cleared every time but added back only when the
                            // record has a price id, so removing a price removes its rows.
                            if (adapter.userVintage != null) {
                                adapter.userVintage.refresh();
                                adapter.rowBuilder.clearPriceRows();
                                if (adapter.userVintage.getPrice_id() != null) {
                                    adapter.rowBuilder.addPriceRows(adapter.userVintage);
                                }
                                adapter.refreshRows();
                            }

                            // The detail rows are rebuilt the same way after a second refresh.
                            if (adapter.userVintage != null) {
                                adapter.userVintage.refresh();
                                adapter.rowBuilder.clearDetailRows();
                                if (adapter.userVintage != null) {
                                    adapter.rowBuilder.addDetailRows(adapter.userVintage);
                                }
                                adapter.refreshRows();
                            }
                        } catch (Exception ex) {
                            supportFinishAfterTransition();
                            return;
                        }
                    }
                    loadWineImage();
                    break;

                // Result 5 carries a manual match. The work is posted to the RecyclerView's queue,
                // so it runs on the main thread after the current pass has finished.
                case 5:
                    if (data != null) {
                        ((RecyclerView) binding.recyclerView).post(new Runnable() {
                            @Override
                            public void run() {
                                // When no user vintage is held, one is looked up by this label's
                                // local id. If found, its own label is marked Matched and pointed
                                // at its vintage before the match is applied.
                                if (userVintage == null) {
                                    QueryBuilder userVintageQuery = DaoProvider.getUserVintageDao().queryBuilder();
                                    WhereCondition userCondition = j0_2.b(UserVintageDao.Properties.User_id);
                                    WhereCondition[] moreConditions = {UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())};
                                    userVintageQuery.where(userCondition, moreConditions);
                                    userVintage = (UserVintage) userVintageQuery.unique();
                                    if (userVintage != null) {
                                        LabelScan ls = userVintage.getLabelScan();
                                        ls.setMatch_status(MatchStatus.Matched);
                                        ls.setVintage(userVintage.getLocal_vintage());
                                        ls.update();
                                    }
                                }
                                // Applies the match from the extras. light_wine defaults to false
                                // and wine_id to -1 when absent. The progress bar is passed in so
                                // the helper can show work in progress.
                                ManualMatchHelper.applyMatch(NonVintageLabelActivity.this, data.getBooleanExtra("light_wine", false), userVintage, labelScan, data.getStringExtra("vintage_year"), data.getLongExtra("wine_id", -1), (ContentLoadingProgressBar) binding.contentLoadingProgressBar);
                            }
                        });
                    }
                    break;

                // Result 2001: a deleted flag closes the screen at once. Otherwise the label is
                // re-read and handled by its match status, much like 3001.
                case 2001:
                    if (data != null && data.getBooleanExtra("deleted", false)) {
                        supportFinishAfterTransition();
                        return;
                    } else {
                        this.labelScan.refresh();
                        MatchStatus matchStatus2 = this.labelScan.getMatch_status() != null ? this.labelScan.getMatch_status() : MatchStatus.None;
                        switch (matchStatus2) {
                            // A matched label opens the scan screen and closes this one, first
                            // loading the returned user vintage if none is held.
                            case Matched:
                                if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && this.userVintage == null) {
                                    this.userVintage = DaoProvider.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                                }

                                ScanScreenBuilder builder = new ScanScreenBuilder(this);
                                builder.setUserVintage(this.userVintage);
                                builder.section = screen;
                                builder.start();
                                supportFinishAfterTransition();
                                return;

                            case NotFound:
                            case NotWine:
                            case Failed:
                            case Offline:
                            case Created:
                            // Unlisted statuses load the returned record if needed, rebuild the
                            // adapter and then fall through into the unusable cases below, which
                            // have the only break.
                            default:
                                if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID") && this.userVintage == null) {
                                    this.userVintage = DaoProvider.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                                }

                                ((RecyclerView) binding.recyclerView).setAdapter(createAdapter());

                            case UnusableDark:
                            case None:
                            case UnusableBlurry:
                            case Unusable:
                                // A returned user vintage id loads the record when none is held.
                                // Without that extra, the record is looked up by this label's
                                // local id and the field may become null.
                                if (data != null && data.hasExtra("LOCAL_USER_VINTAGE_ID")) {
                                    if (this.userVintage == null) {
                                        this.userVintage = DaoProvider.getUserVintageDao().load(data.getLongExtra("LOCAL_USER_VINTAGE_ID", 0));
                                        this.userVintageLocalId = this.userVintage.getLocal_id();
                                        adapter.userVintage = this.userVintage;
                                    }
                                } else {
                                    QueryBuilder userVintageQuery = DaoProvider.getUserVintageDao().queryBuilder();
                                    WhereCondition userCondition = j0_2.b(UserVintageDao.Properties.User_id);
                                    WhereCondition[] moreConditions = {UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())};
                                    userVintageQuery.where(userCondition, moreConditions);
                                    this.userVintage = (UserVintage) userVintageQuery.unique();
                                    if (this.userVintage != null) {
                                        this.userVintageLocalId = this.userVintage.getLocal_id();
                                        adapter.userVintage = this.userVintage;
                                    }
                                }

                                if (this.userVintage != null) {
                                    this.userVintage.refresh();
                                }
                                break;
                        }
                    }
                    // Runs for every 2001 result that did not close the screen: the image is
                    // reloaded, the rows rebuilt and the title reset to the label's new status.
                    loadWineImage();
                    adapter.rebuildRows();
                    updateTitle();
                    break;

                default:
                    break;
            }
        }

        // Reached by every path that does not return early.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle instance) {
        super.onCreate(instance);

        // local_label_id defaults to 0 when it is missing from the extras.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            localLabelId = extras.getLong("local_label_id", 0);
            labelScan = DaoProvider.getLabelScanDao().load(localLabelId);
            wineImage = (WineImage) extras.getSerializable("wineImage");
            if (extras.containsKey("LOCAL_USER_VINTAGE_ID")) {
                userVintageLocalId = extras.getLong("LOCAL_USER_VINTAGE_ID", 0);
            }
        }

        // When a user vintage id is given but its row is gone, the screen closes before any layout
        // is built. When the record exists and no label was found, the label is taken from the
        // record.
        if (userVintageLocalId != null) {
            userVintage = DaoProvider.getUserVintageDao().load(userVintageLocalId);

            if (userVintage == null) {
                supportFinishAfterTransition();
                return;
            } else if (labelScan == null) {
                labelScan = userVintage.getLabelScan();
            }
        }

        // Without a label there is nothing to show, so the screen closes before the layout is
        // inflated and binding stays null.
        if (labelScan == null) {
            supportFinishAfterTransition();
            return;
        }

        View view = getLayoutInflater().inflate(R.layout.activity_base_wine, null, false);
        // missingId is set to each view id just before that view is looked up. If binding is still
        // null after the nested checks, it names the view whose lookup came back null.
        int missingId = R.id.app_bar;
        AppBarLayout appBar = (AppBarLayout) l_2.H(view, R.id.app_bar);
        if (appBar != null) {
            missingId = R.id.content_loading_progress_bar;
            ContentLoadingProgressBar progressBar = (ContentLoadingProgressBar) l_2.H(view, R.id.content_loading_progress_bar);
            if (progressBar != null) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) view;
                missingId = R.id.decimal_rating_container;
                View ratingContainerView = l_2.H(view, R.id.decimal_rating_container);
                if (ratingContainerView != null) {
                    androidx.viewpager2.widget.d_2 ratingContainer = androidx.viewpager2.widget.d_2.a(ratingContainerView);
                    missingId = R.id.margin_left;
                    View marginLeftView = l_2.H(view, R.id.margin_left);
                    if (marginLeftView != null) {
                        missingId = R.id.margin_right;
                        View marginRightView = l_2.H(view, R.id.margin_right);
                        if (marginRightView != null) {
                            missingId = R.id.recyclerView;
                            RecyclerView recyclerView = (RecyclerView) l_2.H(view, R.id.recyclerView);
                            if (recyclerView != null) {
                                missingId = R.id.toolbar;
                                Toolbar toolbarView = (Toolbar) l_2.H(view, R.id.toolbar);
                                if (toolbarView != null) {
                                    missingId = R.id.wineImage;
                                    ImageView wineImageView = (ImageView) l_2.H(view, R.id.wineImage);
                                    if (wineImageView != null) {
                                        binding = new ActivityBaseWineBinding(coordinatorLayout, appBar, progressBar, coordinatorLayout,
                                                ratingContainer, marginLeftView, marginRightView, recyclerView, toolbarView, wineImageView);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A missing required view stops the screen with its resource name in the message.
        if (binding == null) {
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }

        setContentView((CoordinatorLayout) binding.rootView);

        // The title is set before the toolbar's children are scanned, so the title text view is
        // already there for the ellipsizing loop below.
        updateTitle();

        // Toolbar text views get middle ellipsizing, so long titles keep both their start and
        // their end.
        for (int i = 0; i < ((Toolbar) binding.toolbar).getChildCount(); i++) {
            final View child = ((Toolbar) binding.toolbar).getChildAt(i);
            if (child instanceof TextView) {
                ((TextView) child).setEllipsize(TextUtils.TruncateAt.MIDDLE);
            }
        }

        // The FAB gets the transition name FAB so it can take part in a shared-element transition
        // under that name.
        View fab = findViewById(R.id.fab);
        ViewCompat.setTransitionName(fab, "FAB");

        setSupportActionBar((Toolbar) binding.toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }

        // The enter transition is held back until it is started again.
        supportPostponeEnterTransition();

        // Sets up the layout manager that the 3001 result handling later uses to re-enable
        // scrolling.
        layoutManager = new ScrollLockableLinearLayoutManager(this);
        ((RecyclerView) binding.recyclerView).setLayoutManager(layoutManager);
        ((RecyclerView) binding.recyclerView).addItemDecoration(new SpacingItemDecoration(this, 16));
        ((RecyclerView) binding.recyclerView).setAdapter(createAdapter());

        loadWineImage();

        ((AppBarLayout) binding.appBar).addOnOffsetChangedListener(new AppBarOffsetListener(this));

        //restore appBar collapse state
        if (instance != null && (instance.getBoolean("app_bar_collapsed"))) {
            // Restores the collapsed state saved in onSaveInstanceState. onResume applies
            // appBarExpanded again.
            appBarExpanded = false;
            ((AppBarLayout) binding.appBar).setExpanded(false);

        }

        // On tablets the content is centred at a width of 566dp, and the two margin views and the
        // list's side margins fill the space left over.
        if (ViewUtils.isTablet(this)) {
            View marginLeft = findViewById(R.id.margin_left);
            View marginRight = findViewById(R.id.margin_right);
            ViewGroup.LayoutParams paramsMarginLeft = marginLeft.getLayoutParams();
            ViewGroup.LayoutParams paramsMarginRight = marginRight.getLayoutParams();
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // 566dp converted to pixels
            float contentWidthPx = displayMetrics.densityDpi / 160f * 566f;
            // The side margin is half the width that remains. For example, at 320 dpi the content
            // is 320 / 160 * 566 = 1132 px, so on a 1600 px wide screen each margin is (1600 -
            // 1132) / 2 = 234 px.
            float sideMarginWidth = (displayMetrics.widthPixels - contentWidthPx) / 2;
            paramsMarginLeft.width = paramsMarginRight.width = (int) sideMarginWidth;
            // The list's own left and right margins are set to the same value as the margin views.
            ViewGroup.MarginLayoutParams layoutParams = (CoordinatorLayout.LayoutParams) ((RecyclerView) binding.recyclerView).getLayoutParams();
            layoutParams.setMargins((int) sideMarginWidth, 0, (int) sideMarginWidth, 0);
        }

        if (userVintage != null) {
            // The server is only asked for a user vintage that has a remote id; a record that
            // exists only on the device skips the whole refresh.
            pendingCall = userVintage.getId() != null ? restService.getUserVintage(userVintage.getId().longValue(), Boolean.TRUE) : null;
            if (pendingCall != null) {
                // A failed request leaves the local data untouched.
                pendingCall.enqueue(new retrofit2.Callback<UserVintageBackend>() {
                    @Override
                    public void onFailure(Call<UserVintageBackend> call, Throwable t) {
                    }

                    @Override
                    public void onResponse(Call<UserVintageBackend> call, retrofit2.Response<UserVintageBackend> response) {
                        // On success, the label is fetched too when it has a remote id, so both
                        // records are updated together. Otherwise only the user vintage is merged
                        // through applyBackendToActivity.
                        if (response.isSuccessful()) {
                            final UserVintageBackend uvb = response.body();
                            if (labelScan != null && labelScan.getId() != null) {
                                restService.getLabel(labelScan.getId().longValue()).enqueue(new retrofit2.Callback<LabelScanBackend>() {
                                    @Override
                                    public void onFailure(Call<LabelScanBackend> call, Throwable t) {
                                        // If the label request fails, only the user vintage from
                                        // the first response is applied.
                                        applyBackendToActivity(NonVintageLabelActivity.this, response.body());
                                    }

                                    @Override
                                    public void onResponse(Call<LabelScanBackend> call, retrofit2.Response<LabelScanBackend> response2) {
                                        if (response2.isSuccessful()) {
                                            // A 204 reply carries no label, so only the user
                                            // vintage is applied.
                                            if (response2.raw().code() == 204) {
                                                new Throwable("");
                                                applyBackendToActivity(NonVintageLabelActivity.this, response.body());
                                                return;
                                            }
                                            LabelScanBackend labelScanBackend = response2.body();
                                            // The label is reloaded by its local id so the saved
                                            // backend copy updates this existing row instead of
                                            // adding a new one, still linked to the user's wine.
                                            LabelScan webLabel = DaoProvider.getLabelScanDao().load(labelScan.getLocal_id());
                                            if (webLabel != null) {
                                                labelScanBackend.setLocal_id(webLabel.getLocal_id());
                                                labelScanBackend.setUser_vintage_id(webLabel.getUser_vintage_id());
                                            }
                                            CommonUtils.saveLabelScanBackend(labelScanBackend);

                                            // Gaps in the server's user vintage are filled from
                                            // the local record before it is persisted.
                                            copyBackendFields(uvb);

                                            // The local place is captured before the save, because
                                            // the record is reloaded right after it.
                                            PlaceBackend scanLocation = uvb.scan_location;
                                            Place place = userVintage.getPlace();
                                            ReviewShareUtils.persistUserVintage(uvb, true);
                                            // The record is reloaded by the local id that
                                            // copyBackendFields placed on the response. The
                                            // response's place is replaced by the captured one
                                            // only when it had no scan location.
                                            userVintage = DaoProvider.getUserVintageDao().load(uvb.getLocal_id());
                                            if (scanLocation == null) {
                                                userVintage.setPlace(place);
                                            }
                                            // The record is linked to the saved label. A database
                                            // error here is logged and reported, and the adapter
                                            // is still updated.
                                            try {
                                                userVintage.setLocal_label_id(labelScanBackend.getLocal_id());
                                                userVintage.update();
                                            } catch (Exception ex) {
                                                Log.e("NonVintageLabelActivity", "DaoException: " + ex);
                                                f_2.a().c(ex);
                                            }
                                            LabelScanAdapter adapter = (LabelScanAdapter) ((RecyclerView) binding.recyclerView).getAdapter();
                                            adapter.userVintage = userVintage;
                                            adapter.notifyDataSetChanged();
                                        } else {
                                            // Any other unsuccessful label reply falls back to
                                            // applying only the user vintage.
                                            new Throwable("");
                                            applyBackendToActivity(NonVintageLabelActivity.this, response.body());
                                        }
                                    }
                                });
                            } else {
                                applyBackendToActivity(NonVintageLabelActivity.this, response.body());
                            }
                        }
                    }
                });
            }
        }

        // The screen view is tracked for pending labels (including those with no status),
        // NotFound, Failed, None and the unusable statuses. A Matched or NotWine label is not
        // tracked.
        if (hasAnyStatus(pendingStatuses(), Collections.singletonList(MatchStatus.NotFound), Collections.singletonList(MatchStatus.Failed), Arrays.asList(MatchStatus.None, MatchStatus.Unusable, MatchStatus.UnusableBlurry, MatchStatus.UnusableDark))) {
            analyticsTracker.trackScreen("Android - Wine Page");
        }

        // A pending label that already has a remote id gets a worker that checks its place in the
        // queue.
        if (hasAnyStatus(pendingStatuses()) && labelScan != null && labelScan.getId() != null) {
            final List<LabelScan> localScans = new ArrayList<>(1); // 1 is number of objects to be added, not the size of the list
            localScans.add(labelScan);
            CheckQueuedPositionWorker.enqueue(localScans, null);
        }

        // The rating row binder is created last, after the user vintage and label are settled.
        rowBinder = new VintageRowBinder();
        rowBinder.bind((androidx.viewpager2.widget.d_2) binding.decimalRatingContainer, userVintage, null, localLabelId, this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the user vintage request if it is still running. Its callbacks then do not
        // update the views of the destroyed screen.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    /**
     * Runs on a background thread and passes the id holder to the dispatcher along with the job
     * manager.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onEventBackgroundThread(IdHolder idHolder) {
        ResultDispatcher.dispatch(idHolder, jobManager);
    }

    /**
     * Handles scans that the server has processed. The one whose remote id equals this label's id
     * replaces the label. A label with no remote id never matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MatchedScans mss) {
        if (!mss.scans.isEmpty()) {
            LabelScan currentLabelScan = null;
            for (LabelScan ls : mss.scans) {
                if (labelScan.getId() != null && labelScan.getId().equals(ls.getId())) {
                    currentLabelScan = ls;
                    break;
                }
            }

            if (currentLabelScan != null) {
                // The scan's status decides what happens next. Both non-matched groups swap in the
                // new label, rebuild the adapter so it shows that label, and reset the title.
                switch (currentLabelScan.getMatch_status()) {
                    case Failed:
                    case Offline:
                    case Created:
                    case InProgress:
                        labelScan = currentLabelScan;
                        ((RecyclerView) binding.recyclerView).setAdapter(createAdapter());
                        updateTitle();
                        break;

                    case NotWine:
                    case UnusableDark:
                    case UnusableBlurry:
                    case NotFound:
                    case Unusable:
                    case None:
                        labelScan = currentLabelScan;
                        ((RecyclerView) binding.recyclerView).setAdapter(createAdapter());
                        updateTitle();
                        break;

                    // A match found in the background opens the scan screen for the current user
                    // vintage, read again with its vintage, and closes this one.
                    case Matched:
                        // The user vintage is refreshed first so the scan screen gets current
                        // data. Without a user vintage the scan screen is opened with null.
                        if (userVintage != null) {
                            userVintage.refresh();
                        }
                        ScanScreenBuilder builder = new ScanScreenBuilder(this);
                        builder.setUserVintage(userVintage);
                        builder.section = MarketSection.SCAN;
                        builder.start();
                        supportFinishAfterTransition();
                        break;

                    default:
                        break;
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(IdFlag id) {
        // The label is re-read first, so the upload and match checks below see the latest database
        // values.
        labelScan.refresh();
        // Only events for this label's local id are handled.
        if (id.id == labelScan.getLocal_id().longValue()) {
            // An enabled flag opens the scan screen for the label's user vintage with launch flags
            // 7 and closes this screen.
            if (id.enabled) {
                ScanScreenBuilder builder = new ScanScreenBuilder(this);
                builder.setUserVintage(labelScan.getUserVintage());
                builder.launchFlags = 7;
                builder.section = MarketSection.SCAN;
                builder.start();
                supportFinishAfterTransition();
            } else {
                // Otherwise the label screen is reopened through the navigator and this one
                // closes, unless the upload or the match has failed. In that case a toast is shown
                // and the rows are redrawn in place.
                if (!(labelScan.getUpload_status() == UploadStatus.Failed || labelScan.getMatch_status() == MatchStatus.Failed)) {
                    WineNavigator.openLabelScan(this, labelScan, labelScan.getUserVintage(), null, null);
                    supportFinishAfterTransition();
                } else {
                    CoreApplication.showToast(R.string.upload_failed);
                    ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LabelUploadFailedEvent id) {
        // Reacts only to a failed upload of this label: shows the toast and redraws the rows.
        if (id.localLabelId == labelScan.getLocal_id().longValue()) {
            CoreApplication.showToast(R.string.upload_failed);
            ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
        }
    }

    /**
     * Any quick compare change redraws every row, whatever label it concerns.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(QuickCompareHolder quickCompareHolder) {
        ((RecyclerView) binding.recyclerView).getAdapter().notifyDataSetChanged();
    }

    /**
     * Row animations are switched back on and the remembered app bar state is reapplied each time
     * the screen returns.
     */
    @Override
    public void onResume() {
        super.onResume();

        ((LabelScanAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).setAnimationsEnabled(true);

        ((AppBarLayout) binding.appBar).setExpanded(appBarExpanded);

        AppBarUtils.fixExpandedState((CoordinatorLayout) binding.rootView);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Stored as collapsed, the inverse of appBarExpanded, and read back in onCreate.
        super.onSaveInstanceState(outState);
        //save app bar collapse state
        outState.putBoolean("app_bar_collapsed", !appBarExpanded);
    }

    @Override
    public void onDrinkingWindowSelected(int startYear, int endYear) {

        // A start year after the end year is ignored. Equal years are accepted as a one-year
        // window.
        if (startYear > endYear) {
            return;
        }

        boolean createEvent = false;
        // Without a user vintage, a new one is created for the current user and this label. It is
        // inserted first so it gets a local id that the adapter and the event can use.
        if (this.userVintage == null) {
            createEvent = true;
            this.userVintage = new UserVintage();
            this.userVintage.setUser_id(CoreApplication.getUserId());
            this.userVintage.setLocal_label_id(localLabelId);
            this.userVintage.setCreated_at(new Date());
            DaoProvider.getUserVintageDao().insert(this.userVintage);
            this.userVintageLocalId = this.userVintage.getLocal_id();
            ((LabelScanAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).userVintage = this.userVintage;
        }

        // Each selection inserts a new window row and points the user vintage at it.
        DrinkingWindow window = new DrinkingWindow();
        window.setStart_year(startYear);
        window.setEnd_year(endYear);
        DaoProvider.getDrinkingWindowDao().insert(window);

        this.userVintage.setDrinkingWindow(window);
        this.userVintage.update();

        // Only a newly created record is queued for saving to the server and announced with its
        // local id. An existing one is only updated locally.
        if (createEvent) {
            jobManager.addJob(new SaveUserVintageJob(userVintage, Boolean.TRUE, Boolean.TRUE));
            EventBus.getDefault().post(new TimeHolder(this.userVintage.getLocal_id()));
        }

        // Refreshed after the update so the rebuilt rows read the stored window.
        this.userVintage.refresh();

        if (((RecyclerView) binding.recyclerView).getAdapter() != null) {
            ((LabelScanAdapter) ((RecyclerView) binding.recyclerView).getAdapter()).rebuildRows();
        }
    }

    /**
     * Sets the toolbar title from the label's upload and match status. A failed upload overrides
     * any match status.
     */
    public void updateTitle() {
        String title;

        try {
            // A missing upload status counts as not failed.
            if (labelScan != null && (labelScan.getUpload_status() == null || !UploadStatus.Failed.equals(labelScan.getUpload_status()))) {
                if (labelScan.getMatch_status() != null) {
                    switch (labelScan.getMatch_status()) {
                        // While manual matching is in progress, the server's message title is
                        // shown when it is present and non-empty; otherwise the awaiting manual
                        // matching text is shown.
                        case InProgress:
                            title = labelScan.getMatch_message() == null || TextUtils.isEmpty(labelScan.getMatch_message().title) ? getString(R.string.awaiting_manual_matching) : labelScan.getMatch_message().title;
                            break;
                        case UnusableBlurry:
                            title = getString(R.string.photo_too_blurry);
                            break;
                        case UnusableDark:
                            title = getString(R.string.photo_too_dark);
                            break;
                        case NotWine:
                            title = getString(R.string.not_wine);
                            break;
                        case Unusable:
                        case None:
                        case NotFound:
                            title = getString(R.string.unidentifiable_wine);
                            break;
                        case Failed:
                            title = getString(R.string.oops_error);
                            break;
                        case Offline:
                            title = getString(R.string.automatchingPaused);
                            break;
                        case Created:
                            title = getString(R.string.uploading_photo_string);
                            break;
                        // Statuses not listed, and a null match status, show the paused label
                        // heading.
                        default:
                            title = getString(R.string.paused_label_heading);
                            break;
                    }
                } else {
                    title = getString(R.string.paused_label_heading);
                }
            } else {
                // A failed upload (or a missing label) shows the error title.
                title = getString(R.string.oops_error);
            }
        } catch (Exception ex) {
            title = null;
            f_2.a().c(ex);
            supportFinishAfterTransition();
        }

        ((Toolbar) binding.toolbar).setTitle(title);
        ((Toolbar) binding.toolbar).setSubtitle(null);

        // The typeface is applied again after each title change.
        ViewUtils.setActionBarTypeface(this, (Toolbar) binding.toolbar);
    }

}
