/*
 * Runs one of two UI-related jobs, picked by mode, over six untyped values whose meaning depends
 * on that mode. Mode 0 reveals a group of views and binds the first vintage item into them. Any
 * other mode loads review data from the local database and posts it into a ReviewViewModel's
 * LiveData fields, and the posted values are delivered to observers on the main thread.
 */
package app.ixdatix.faq;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.Group;

import app.navigation.VintageItems;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.marketsection.fragments.MixedCaseFragment;
import com.soltator.viewModels.ReviewViewModel;
import com.soltator.views.SpannableTextView;

import database.DaoProvider;

import org.greenrobot.greendao.query.WhereCondition;
import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;
import java.util.Objects;

public final class ViewUpdateRunnable implements Runnable {
    
    /**
     * 0 selects the view-binding branch; every other value selects the view-model branch.
     */
    public final int mode;
    
    /**
     * For mode 0 the six values are fragment, group, item list, image, title and click target;
     * otherwise they are model, user-vintage id, label-scan id, vintage id, rating and saving
     * flag.
     */
    public final Object first;
    
    public final Object second;
    
    public final Object third;
    
    public final Object fourth;
    
    public final Object fifth;
    
    public final Object sixth;
    
    /**
     * Argument positions are fixed per mode and are cast without checks in run, so a wrong order
     * fails with a ClassCastException when the job runs.
     */
    public ViewUpdateRunnable(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int mode) {
        this.mode = mode;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                MixedCaseFragment fragment = (MixedCaseFragment) first;
                Group group = (Group) second;
                List<VintageItems.Item> items = (List<VintageItems.Item>) third;
                ImageView itemImage = (ImageView) fourth;
                SpannableTextView itemTitle = (SpannableTextView) fifth;
                View clickTarget = (View) sixth;
                Objects.requireNonNull(fragment);
                group.setVisibility(View.VISIBLE);
                // Only the first item is bound; the list must be non-empty, otherwise get(0)
                // throws.
                VintageItems.bind(fragment.getActivity(), items.get(0), itemImage, itemTitle, clickTarget);
                break;
            default:
                
                ReviewViewModel model = (ReviewViewModel) first;
                Long userVintageId = (Long) second;
                Long labelScanId = (Long) third;
                Long vintageId = (Long) fourth;
                Float wineRating = (Float) fifth;
                // Unboxing means sixth must be a non-null Boolean, otherwise this line throws.
                boolean isSaving = (Boolean) sixth;
                UserVintage userVintage1 = null;
                Objects.requireNonNull(model);

                // Null and non-positive ids are both treated as absent, so an id of 0 triggers no
                // load.
                if (userVintageId != null && userVintageId > 0) {
                    // get the UserVintage using the provided userVintageId
                    userVintage1 = DaoProvider.userVintageDao().load(userVintageId);
                    // postValue can be called off the main thread; if several values are posted
                    // before dispatch, observers see only the latest.
                    model.userVintage.postValue(userVintage1);
                }

                // Get the LabelScan and see if there is a UserVintage for the LabelScan
                if (labelScanId != null) {
                    LabelScan labelScan = DaoProvider.labelScanDao().load(labelScanId);
                    model.labelScan.postValue(labelScan);

                    // Check if an existing UserVintage exists for the labelScanId
                    if (userVintage1 == null && labelScan != null) {
                        QueryBuilder<UserVintage> qb = DaoProvider.userVintageDao().queryBuilder();
                        WhereCondition userCondition = UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId());
                        WhereCondition[] labelConditions = {UserVintageDao.Properties.Local_label_id.eq(labelScan.getLocal_id())};
                        qb.where(userCondition, labelConditions);
                        // limit(1) keeps unique from failing on duplicates; when nothing matches
                        // it returns null, and that null is posted.
                        qb.limit(1);
                        userVintage1 = qb.unique();
                        model.userVintage.postValue(userVintage1);
                    }
                }

                // Assigned directly rather than posted, so it changes at once on the running
                // thread.
                model.saving = isSaving;

                if (userVintage1 != null) {
                    // Set initial values for place and price.
                    model.place.postValue(userVintage1.getPlace());
                    model.price.postValue(userVintage1.getLocal_price());
                    // Example: with a stored review and isSaving false, saveSuccess is true and
                    // the note is posted; with isSaving true, or with no review, it is false and
                    // notes stay unchanged.
                    if (isSaving || userVintage1.getLocal_review() == null) {
                        model.saveSuccess.postValue(false);
                    } else {
                        model.saveSuccess.postValue(true);
                        model.notes.postValue(userVintage1.getLocal_review().getNote());
                    }
                } else {
                    model.saveSuccess.postValue(false);
                }

                if (vintageId != null && vintageId > 0) {
                    // get the Vintage using the provided vintageId
                    model.vintage.postValue(DaoProvider.vintageDao().load(vintageId));
                }

                // Posted on every run, even when wineRating is null.
                model.rating.postValue(wineRating);
                break;
        }
    }
}
