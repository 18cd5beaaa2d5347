/*
 * Handles a click on a place for the holder's ScannedAtOfflineActivity and finishes that activity
 * with a result. If the caller is AddPriceActivity or returnDirectly is set, the result carries
 * only the place's local id. Otherwise it makes sure the activity has a UserVintage. A new one is
 * linked to the vintage and a label scan, takes the wishlist date and highest cellar count from
 * the user's existing entries for that vintage, and is inserted. The entry then gets the place as
 * its scan location and is saved, and events and analytics are posted before the entry's local id
 * is returned.
 */
package com.soltator.activities;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.j0_2;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.Place;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;

import java.util.Date;

import events.VintageAddedEvent;
import events.UserVintageEvent;

import app.common.CommonUtils;
import app.events.TimeHolder;

import analytics.Analytics.AnalyticsEvent;

import database.DaoProvider;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.query.WhereCondition;

public class PlaceClickListener implements View.OnClickListener {

    /**
     * Gives access to the hosting activity's state, which this listener reads and writes directly.
     */
    public final ScannedAtOfflineActivity.ActivityHolder activityHolder;
    public final Place place;

    public PlaceClickListener(ScannedAtOfflineActivity.ActivityHolder activityHolder, Place place) {
        this.activityHolder = activityHolder;
        this.place = place;
    }

    @Override
    public void onClick(View v) {
        // The literal comes first, so a null callingActivity falls through instead of throwing.
        if ("AddPriceActivity".equalsIgnoreCase(activityHolder.activity.callingActivity)) {
            Intent resultData = new Intent();
            resultData.putExtra("localLocationId", this.place.getLocal_id());
            activityHolder.activity.setResult(AppCompatActivity.RESULT_OK, resultData);
            activityHolder.activity.finish();
        } else if (activityHolder.activity.returnDirectly) {
            Intent resultData = new Intent();
            resultData.putExtra("localLocationId", this.place.getLocal_id());
            activityHolder.activity.setResult(AppCompatActivity.RESULT_OK, resultData);
            activityHolder.activity.finish();
        } else {

            // Recorded before creation, so later steps know whether this click created the entry.
            boolean vintageWasAdded = activityHolder.activity.userVintage == null;
            if (activityHolder.activity.userVintage == null) {
                activityHolder.activity.userVintage = new UserVintage();
                activityHolder.activity.userVintage.setUser_id(CoreApplication.getUserId());
                activityHolder.activity.userVintage.setLocal_vintage(activityHolder.activity.vintage);
                activityHolder.activity.userVintage.setCreated_at(new Date());
                if (activityHolder.activity.labelScan != null) {
                    activityHolder.activity.userVintage.setLocal_label_id(activityHolder.activity.labelScan.getLocal_id());
                }
                else {
                    // Without an existing scan, a new LabelScan is created from the user id (other
                    // arguments null), so the entry still gets a label id.
                    LabelScan labelScan = CommonUtils.createLabelScan(CoreApplication.getUserId(), null, null, null);
                    activityHolder.activity.userVintage.setLocal_label_id(labelScan.getLocal_id());
                }
                // Without a vintage, vintage_id stays unset and no wishlist or cellar data is
                // copied.
                if (activityHolder.activity.vintage != null) {
                    activityHolder.activity.userVintage.setVintage_id(activityHolder.activity.vintage.getId());

                    // Take over the wishlist date of this user's wishlisted entry for the same vintage
                    QueryBuilder wlUVL = DaoProvider.getUserVintageDao().queryBuilder();
                    wlUVL.where(j0_2.b(UserVintageDao.Properties.User_id), new WhereCondition[]{androidx.activity.e_2.d(activityHolder.activity.vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Wishlisted_at.isNotNull()});
                    // count() runs first, and limit(1) is applied before unique(), which in
                    // greenDAO throws when more than one row matches.
                    if (wlUVL.count() > 0) {
                        wlUVL.limit(1);
                        activityHolder.activity.userVintage.setWishlisted_at(((UserVintage) wlUVL.unique()).getWishlisted_at());
                    }

                    // Take over the highest cellar count of this user's entries for the same vintage
                    QueryBuilder cellarQuery = DaoProvider.getUserVintageDao().queryBuilder();
                    cellarQuery.where(j0_2.b(UserVintageDao.Properties.User_id), new WhereCondition[]{androidx.activity.e_2.d(activityHolder.activity.vintage, UserVintageDao.Properties.Vintage_id), UserVintageDao.Properties.Cellar_count.gt(0)});
                    UserVintage cellarVintage = (UserVintage) com.stripe.android.payments.paymentlauncher.b_2.b(cellarQuery, " DESC",
                            new Property[]{UserVintageDao.Properties.Cellar_count}, 1);
                    // A null result means no entry has a positive cellar count, so the count stays
                    // unset.
                    if (cellarVintage != null) {
                        activityHolder.activity.userVintage.setCellar_count(cellarVintage.getCellar_count());
                    }
                }
                // New entries are inserted first; greenDAO's update() below needs the entity
                // attached to its DAO, which the insert does.
                DaoProvider.getUserVintageDao().insertOrReplace(activityHolder.activity.userVintage);
            }
            // Runs for new and existing entries alike: the clicked place becomes the scan
            // location.
            activityHolder.activity.userVintage.setScan_location_id(this.place.getLocal_id());
            activityHolder.activity.userVintage.update();
            // Posted on the default greenrobot bus, separately from the activity's own eventBus.
            EventBus.getDefault().post(new TimeHolder(activityHolder.activity.userVintage.getLocal_id()));
            // Fires only for entries created by this click that have no vintage id, that is when
            // the activity's vintage was null or had a null id.
            if (vintageWasAdded == true && activityHolder.activity.userVintage.getVintage_id() == null) {
                activityHolder.activity.eventBus.post(new VintageAddedEvent(activityHolder.activity.userVintage, true, true));
            }
            activityHolder.activity.eventBus.post(new UserVintageEvent(activityHolder.activity.userVintage));

            // Parameters are alternating name/value pairs and include the current occurrence count
            // of this event.
            activityHolder.activity.eventTracker.track(AnalyticsEvent.WINE_ACTIVATION_ADDED_PLACE,
                    "selection", "added new",
                    "name", "locationName",
                    "eventOccurences", activityHolder.activity.eventTracker.getOccurrences(AnalyticsEvent.WINE_ACTIVATION_ADDED_PLACE));

            // The result carries the entry's local id under LOCAL_USER_VINTAGE_ID, unlike the
            // earlier branches, which send localLocationId.
            Intent intent = new Intent();
            intent.putExtra("LOCAL_USER_VINTAGE_ID", activityHolder.activity.userVintage.getLocal_id());
            activityHolder.activity.setResult(Activity.RESULT_OK, intent);
            activityHolder.activity.finish();
        }
    }
}
