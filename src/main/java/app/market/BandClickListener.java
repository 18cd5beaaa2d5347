/*
 * Routes clicks from several market bands, dialogs and screens through one View.OnClickListener,
 * choosing the behavior by the kind fixed at construction and casting target to the type that
 * branch needs. The wine club branch reads the club loaded by IxdaTixBannerBand and opens the club
 * screen. The questionnaire, flurp and campaign branches call into their host. The my-wines branch
 * asks to confirm removal, builds and enqueues a UserVintage from local database rows, or links a
 * label scan to a new UserVintage; it then notifies the dialog's listener and dismisses the
 * dialog. Any other kind falls to the reviews branch, which opens all reviews with whichever ids
 * are set.
 */
package app.market;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.soltator.CoreApplication;
import com.soltator.activities.AllReviewActivity;
import com.soltator.activities.EditorialArticleActivity;
import com.soltator.activities.SensorHostActivity;
import com.soltator.databasemanager.othermodels.MatchStatus;
import com.soltator.databasemanager.othermodels.UploadStatus;
import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.QuickCompare;
import com.soltator.databasemanager.vivinomodels.QuickCompareDao;
import com.soltator.databasemanager.vivinomodels.UserVintage;
import com.soltator.databasemanager.vivinomodels.UserVintageDao;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.dialogfragments.QuestionDialogFragmentSupport;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.marketsection.activities.IxdaTixMainActivity;
import com.soltator.marketsection.fragments.TasteProfileQuestionnaireAlternativeStyleFragment;
import com.soltator.wine_adventure.activities.FlurpActivity;
import com.soltator.wine_adventure.activities.MerchandizingFlurpActivity;
import com.soltator.workers.AddWineWorker;

import analytics.Analytics;
import app.bands.BandType;
import database.DaoProvider;
import app.dialogs.AddToMyWinesDialog;
import app.events.UserVintageEvent;
import app.navigation.ReviewShareUtils;
import app.navigation.IxdaTixTracker;
import app.questionnaire.Frequency;
import app.wine.details.HelpfulReviewsAdapter;
import app.wine.details.ReviewListener;

import java.util.Date;

import soltator.web.app.R;
import org.greenrobot.greendao.query.QueryBuilder;

/* Shared click handler; kind selects the target and the action:
 * 0 - wine club banner "learn more" button, opens the wine club
 * 1 - taste profile questionnaire, answers "never"
 * 2 - flurp, goes back
 * 3 - merchandizing flurp, opens the campaign article
 * 4 - add to / remove from my wines dialog
 * other - helpful reviews list, opens all reviews
 * */
public final class BandClickListener implements View.OnClickListener {

    /**
     * The object passed as target must be the type that kind expects: kind 0 needs a
     * IxdaTixBannerBand, 1 the questionnaire fragment, 2 a FlurpActivity, 3 a
     * MerchandizingFlurpActivity, 4 an AddToMyWinesDialog, and any other value a
     * HelpfulReviewsAdapter. A mismatch only shows up on click, as a ClassCastException.
     */
    public final Object target;
    /**
     * Fixed per instance and read by the switch on every click, so one listener object always
     * performs the same action.
     */
    public final int kind;
    /**
     * Both references are stored unchecked; the cast in onClick is the first place a wrong target
     * type fails, and a null target fails at its first use.
     */
    public BandClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        // Only 0 to 4 have explicit cases; negative or larger values reach default, which treats
        // target as a HelpfulReviewsAdapter.
        switch (kind) {
            case 0:
                IxdaTixBannerBand ixdaTixBannerBand = (IxdaTixBannerBand) target;
                // The tap is tracked before the item is read, so it is recorded even if the cast
                // or getItem below throws.
                IxdaTixTracker.Event.SEE_YOUR_PREVIEW_BUTTON_TAPPED_OR_LEARN_MORE.track(BandType.WINE_CLUB_BANNER);
                // The first item is the IxdaTix that IxdaTixBannerBand.loadBand hands to
                // onResult, so this click is only valid once that load has succeeded.
                IxdaTix ixdaTix = (IxdaTix) ixdaTixBannerBand.getItem(0);
                // The club id sent to analytics is the same one put into the intent, so the event
                // and the opened screen refer to one club.
                Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND,
                        "Band type", "Wine club banner",
                        "Club ID", ixdaTix.id,
                        "Action", "Open");
                // The band's activity, not the clicked view's context, starts the screen, so the
                // result for request code 7653 comes back to that activity.
                Intent intent = new Intent(ixdaTixBannerBand.activity, IxdaTixMainActivity.class);
                intent.putExtra("wine_club_id", ixdaTix.id);
                // The whole IxdaTix is passed alongside its id, so the object has to be
                // Serializable or Parcelable for this putExtra overload to compile.
                intent.putExtra("wine_club", ixdaTix);
                intent.putExtra("show_usp_campaign", true);
                ixdaTixBannerBand.activity.startActivityForResult(intent, 7653);
                // The same zoom_enter animation is used for enter and exit; the call has to follow
                // the start call at once to apply to that transition.
                ixdaTixBannerBand.activity.overridePendingTransition(com.soltator.marketsection.R.anim.zoom_enter, com.soltator.marketsection.R.anim.zoom_enter);
                break;
            case 1:
                TasteProfileQuestionnaireAlternativeStyleFragment questionnaireCompressedBand = (TasteProfileQuestionnaireAlternativeStyleFragment) target;
                // The clicked view goes along with the fixed answer Frequency.NEVER, so this
                // listener only suits the never option.
                questionnaireCompressedBand.onOptionClicked(v, Frequency.NEVER);
                break;
            case 2:
                FlurpActivity flurpActivity = (FlurpActivity) target;
                // Goes through the activity's own back handling instead of finishing it, so any
                // onBackPressed override in FlurpActivity runs.
                flurpActivity.onBackPressed();
                break;
            case 3:
                MerchandizingFlurpActivity merchandizingFlurpActivity = (MerchandizingFlurpActivity) target;
                // Fade in and fade out replace the default window transition; the options bundle
                // is passed with the start call below.
                ActivityOptionsCompat options = ActivityOptionsCompat.makeCustomAnimation(merchandizingFlurpActivity.getBaseContext(), android.R.anim.fade_in, android.R.anim.fade_out);
                Intent intent2 = new Intent();
                // The target is named by a class-name string, not a class literal, so renaming or
                // moving EditorialArticleActivity breaks this line silently while REQUEST_CODE
                // below still compiles.
                intent2.setClassName(merchandizingFlurpActivity.getBaseContext().getPackageName(), "com.soltator.activities.EditorialArticleActivity");
                // The extra key contains a space and has to match the key the article screen reads
                // exactly.
                intent2.putExtra("merchandizing campaign", merchandizingFlurpActivity.merchandizingCampaign);
                merchandizingFlurpActivity.startActivityForResult(intent2, EditorialArticleActivity.REQUEST_CODE, options.toBundle());
                // The flurp status is set to 2 only after the launch; apply() updates the
                // in-memory preferences at once and writes to disk later.
                CoreApplication.instance.getPreferences().edit().putInt("MERCHANDIZING_CAMPAIGN_FLURP_STATUS", 2).apply();
                break;
            case 4:
                AddToMyWinesDialog dialog = (AddToMyWinesDialog) target;
                // Left null by the removal branch, the final else, and the label scan branch when
                // no QuickCompare exists or a status is Failed; every other path assigns it and so
                // reaches the update and listener call after the branches.
                UserVintage userVintage = null;
                // The branches are tested in the order userVintage, vintage, labelScan, so a
                // dialog holding several of these takes the first that is non-null.
                if (dialog.userVintage != null) {
                    // Open dialog to remove from my wines
                    FragmentManager fMgr = dialog.getFragmentManager();
                    FragmentTransaction ftrans = fMgr.beginTransaction();
                    // An earlier dialog under the same tag is removed in the same transaction
                    // before the new one is shown with that tag, so two confirmations never stack.
                    Fragment prev = dialog.getFragmentManager().findFragmentByTag("notificationDialog");
                    if (prev != null) {
                        ftrans.remove(prev);
                    }
                    // Back pops this whole transaction, closing the confirmation and restoring any
                    // dialog it removed.
                    ftrans.addToBackStack(null);

                    String title = dialog.getString(R.string.remove_from_my_wines_confirm_text);
                    String yesText = dialog.getString(R.string.remove);
                    String noText = dialog.getString(R.string.cancel);

                    QuestionDialogFragmentSupport questionDialog = new QuestionDialogFragmentSupport();
                    Bundle args = new Bundle();
                    args.putString("arg_title", title);
                    args.putString("arg_yes_text", yesText);
                    args.putString("arg_no_text", noText);
                    // Removal is not done here; this branch only shows the question, tagged with
                    // calling code 3 for whoever handles the answer.
                    args.putInt("arg_calling_code", 3);
                    questionDialog.setArguments(args);
                    // show(transaction, tag) commits the transaction, together with the remove and
                    // back stack entry set up above.
                    questionDialog.show(ftrans, "notificationDialog");
                } else if (dialog.vintage != null) {
                    // add to my wine
                    Vintage vintage = dialog.vintage;
                    LabelScan labelScan = dialog.labelScan;

                    // Holds vintage.getId(), which both ReviewShareUtils helpers take; the label
                    // scan variant is used when the dialog also carries a scan.
                    final Long myVintageWishListTimeStamp = vintage.getId();
                    userVintage = labelScan != null ? ReviewShareUtils.userVintageForLabelScan(labelScan, myVintageWishListTimeStamp) : ReviewShareUtils.userVintageForVintage(myVintageWishListTimeStamp);

                    // Copies a wishlist date already stored locally for this user and vintage onto
                    // the new object, so the enqueued record carries it.
                    QueryBuilder<UserVintage> wishlisted = DaoProvider.getUserVintageDao().queryBuilder();
                    wishlisted.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), UserVintageDao.Properties.Vintage_id.eq(dialog.vintage.getId()), UserVintageDao.Properties.Wishlisted_at.isNotNull());
                    if (wishlisted.count() > 0) {
                        // count() runs as a separate query; limit(1) is added afterwards so
                        // unique() gets one row even when several rows for the pair are
                        // wishlisted, where it would otherwise throw.
                        wishlisted.limit(1);
                        userVintage.setWishlisted_at(wishlisted.unique().getWishlisted_at());
                    }

                    // Descending order plus limit(1) yields the row with the largest cellar_count;
                    // with no row above 0, unique() returns null and the count is left unset.
                    QueryBuilder<UserVintage> cellared = DaoProvider.getUserVintageDao().queryBuilder();
                    cellared.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()), UserVintageDao.Properties.Vintage_id.eq(dialog.vintage.getId()), UserVintageDao.Properties.Cellar_count.gt(0));
                    cellared.orderDesc(UserVintageDao.Properties.Cellar_count);
                    cellared.limit(1);

                    UserVintage cellarUserVintage = cellared.unique();
                    if (cellarUserVintage != null) {
                        userVintage.setCellar_count(cellarUserVintage.getCellar_count());
                    }

                    // The worker is enqueued first; the same object is then updated and handed to
                    // the listener after the branches.
                    AddWineWorker.enqueue(userVintage);
                } else if (dialog.labelScan != null) { //It's a too be matched, or in the process of being matched
                    // Finds the QuickCompare by the scan's local id; unique() expects at most one
                    // per label, and without one this branch does nothing.
                    QueryBuilder<QuickCompare> quickCompareBuilder = DaoProvider.getQuickCompareDao().queryBuilder();
                    quickCompareBuilder.where(QuickCompareDao.Properties.Label_id.eq(dialog.labelScan.getLocal_id()));
                    final QuickCompare quickCompare = quickCompareBuilder.unique();
                    if (quickCompare != null) {
                        // A scan whose match or upload has Failed gets no UserVintage.
                        if (dialog.labelScan.getMatch_status() != MatchStatus.Failed && dialog.labelScan.getUpload_status() != UploadStatus.Failed) {
                            QueryBuilder<UserVintage> vintageWishListBuilder = DaoProvider.getUserVintageDao().queryBuilder();
                            vintageWishListBuilder.where(UserVintageDao.Properties.User_id.eq(CoreApplication.getUserId()),
                                    UserVintageDao.Properties.Local_label_id.eq(dialog.labelScan.getLocal_id()));
                            // An existing row for this label is reused; only when none exists is
                            // one inserted, linked to the QuickCompare and announced on the event
                            // bus.
                            userVintage = vintageWishListBuilder.unique();
                            if (userVintage == null) {
                                userVintage = new UserVintage();
                                userVintage.setUser_id(CoreApplication.getUserId());
                                userVintage.setCreated_at(new Date());
                                userVintage.setLocal_label_id(dialog.labelScan.getLocal_id());
                                // Inserted before it is attached to the QuickCompare, so the link
                                // refers to a stored row.
                                DaoProvider.getUserVintageDao().insert(userVintage);
                                quickCompare.setUserVintage(userVintage);
                                quickCompare.update();
                                // Only the new-row path posts an event; an existing row goes
                                // straight to the update below.
                                dialog.eventBus.post(new UserVintageEvent(userVintage, true, true));
                            }
                        }
                    }
                } else {
                    // no vintage nor labelscan
                    ba.f_2.a().b("No vintage nor labelscan!");
                }
                // Reached whenever the add or label scan branch produced a UserVintage; the row is
                // written and the listener is told before the dialog closes.
                if (userVintage != null) {
                    userVintage.update();

                    dialog.listener.onUserVintageChanged(userVintage);
                }
                // Dismissed on every branch, including the removal one, whose confirmation was
                // shown as a separate dialog.
                dialog.dismiss();
                break;
            default:
                HelpfulReviewsAdapter helpfulReviewsAdapter = (HelpfulReviewsAdapter) target;
                ReviewListener reviewListener = helpfulReviewsAdapter.reviewListener;
                Long userVintageLocalId = helpfulReviewsAdapter.userVintageLocalId;
                Long vintageId = helpfulReviewsAdapter.wineVintageId;
                Long labelId = helpfulReviewsAdapter.localUserId;
                Bundle bundle = new Bundle();
                // Each id is optional and only non-null ones go into the bundle, so a missing id
                // shows up as an absent key, not as a null value.
                if (userVintageLocalId != null) {
                    bundle.putLong("LOCAL_USER_VINTAGE_ID", userVintageLocalId);
                }
                if (vintageId != null) {
                    bundle.putLong("VINTAGE_ID", vintageId);
                }
                if (labelId != null) {
                    bundle.putLong("LABEL_ID", labelId);
                }
                ((SensorHostActivity) reviewListener).launchActivityForResult(AllReviewActivity.class, bundle, 20011);
                break;
        }
    }
}
