/*
 * Collects what a wine screen needs through setters and public fields, then turns it into an
 * explicit Intent and starts it. intent() picks VintageDetailsActivity when a vintage id is known,
 * either directly or through the user vintage, and NonVintageLabelActivity otherwise, and adds
 * only the extras whose values are set. start() asks for a result only when requestCode is
 * positive and the context is an Activity; show() and open() just call start().
 */
package app.navigation;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.soltator.databasemanager.vivinomodels.LabelScan;
import com.soltator.databasemanager.vivinomodels.UserVintage;

/**
 * Opens the screen of a scanned or listed wine: the wine page when the vintage is known, else the
 * label page of the user's scan. With a request code and an activity, the screen answers back.
 */
public class ScanScreenBuilder {

    public final Context context;
    public UserVintage userVintage;
    public LabelScan labelScan;
    public Long vintageId;
    public MarketSection section;
    public MarketSection source;
    public MarketSection fromScreen;
    public View view;
    public View labelView;
    public View sharedView;
    public boolean highlightPrice;
    public int launchFlags;
    public int requestCode;
    public String origin;
    public String referrer;
    public String shareObject;
    /** The section the wine was listed in, when no source is set. */
    public MarketSection sourceId;
    /** The top list the wine was opened from. */
    public com.soltator.databasemanager.vivinomodels.TopList topList;

    public ScanScreenBuilder(Context context) {
        this.context = context;
    }

    public void setUserVintage(UserVintage userVintage) {
        this.userVintage = userVintage;
    }

    public void setVintage(UserVintage userVintage) {
        setUserVintage(userVintage);
    }

    public void setVintageId(long vintageId) {
        this.vintageId = vintageId;
    }

    public void setId(long vintageId) {
        setVintageId(vintageId);
    }

    /** What the wine page shares (ReviewShareUtils.createShareObject). */
    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }

    public void setLabelScan(LabelScan labelScan) {
        this.labelScan = labelScan;
    }

    public void setLabelView(View labelView) {
        this.labelView = labelView;
    }

    public Intent intent() {
        // An explicit vintageId wins over the user vintage's own; e.g. vintageId 42 with a user
        // vintage of vintage 7 opens vintage 42. It is null only when neither gives one.
        Long vintage = vintageId != null ? vintageId : userVintage != null ? userVintage.getVintage_id() : null;
        // A scan set directly wins over the user vintage's own scan.
        LabelScan scan = labelScan != null ? labelScan : userVintage != null ? userVintage.getLabelScan() : null;
        Intent intent = new Intent().setClassName(context, vintage != null
                ? "com.soltator.activities.VintageDetailsActivity" : "com.soltator.winedetails.NonVintageLabelActivity");
        if (vintage != null) {
            intent.putExtra("VINTAGE_ID", (long) vintage);
        }
        if (userVintage != null) {
            intent.putExtra("LOCAL_USER_VINTAGE_ID", (long) userVintage.getLocal_id());
        }
        if (scan != null) {
            intent.putExtra("local_label_id", (long) scan.getLocal_id());
        }
        if (section != null) {
            intent.putExtra("section", section);
        }
        // source takes precedence over sourceId, and both go under the same "source" extra.
        if (source != null || sourceId != null) {
            intent.putExtra("source", source != null ? source : sourceId);
        }
        if (topList != null) {
            intent.putExtra("top_list", topList);
        }
        if (fromScreen != null) {
            intent.putExtra("from", fromScreen);
        }
        // Always put, so the receiving screen reads false when highlightPrice was never set.
        intent.putExtra("highlight_price", highlightPrice);
        return intent;
    }

    public void start() {
        Intent intent = intent();
        // With requestCode 0 or a non-Activity context, the screen is started plainly and no
        // result comes back.
        if (requestCode > 0 && context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is not
            // an Activity; an Activity keeps the new screen in its own task.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
        }
    }

    public void show() {
        start();
    }

    public void open() {
        start();
    }
}
