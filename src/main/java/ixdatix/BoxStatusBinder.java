/*
 * Fills a status card from the state of the previous box. Each group of statuses gets its own
 * title, bright and bold colors, message and icon through the bindStatus helper shared with the
 * other status binders, which all extend StatusBinderBase.
 */
package ixdatix;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import app.merchandising.IxdaTixSubscriptionFlow.SubscriptionFlowListener;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.R;

import section.SectionHost;

public class BoxStatusBinder extends StatusBinderBase {

    public BoxStatusBinder(SectionHost ui, AppCompatActivity activity, IxdaTix club, IxdaTixSubscriptionInfo subscriptionInfo, SubscriptionFlowListener callback) {
        super(ui, activity, club, subscriptionInfo, callback);
    }

    @Override
    public void bind(StatusHolder holder) {
        // With no previous box, or a status outside the three branches below, nothing is set on
        // the holder, so whatever the holder showed before stays as it was.
        if (info.boxPrevious!=null) {
            // Building and ready share one display. Calling equals on the constant means a null
            // status matches no branch instead of throwing.
            if(BoxStatus.BUILDING.equals(info.boxPrevious.status) || BoxStatus.READY.equals(info.boxPrevious.status)) {
                bindStatus(holder, R.string.your_box_is_being_prepared, R.color.grapevine_bright, R.color.grapevine_bold, R.string.box_status_your_box_is_being_prepared_message);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_vwc_box);
            } else if(BoxStatus.SKIPPED.equals(info.boxPrevious.status)) {
                bindStatus(holder, R.string.you_skipped_your_previous_box, R.color.cork_bright, R.color.cork_bold, R.string.keep_rating_the_wines_you_drink_so_we_can_get_even_smarter);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_on_hold);
            } else if(BoxStatus.ISSUE_GENERATION.equals(info.boxPrevious.status)) {
                bindStatus(holder, R.string.your_box_is_delayed, R.color.cork_bright, R.color.cork_bold, R.string.box_status_issue_generation);
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusIcon.setImageResource(R.drawable.ic_no_match);
                // Only the delayed case reveals the note view; the other branches leave its
                // visibility unchanged.
                holder.noteView.setVisibility(View.VISIBLE);
            }
        }
    }


}
