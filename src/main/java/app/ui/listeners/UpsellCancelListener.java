/*
 * Finishes the upselling activity when its warning dialog is cancelled rather than confirmed, and
 * records the choice as a "Leave" action on the upsell band.
 */
package app.ui.listeners;

import android.content.DialogInterface;

import com.soltator.marketsection.activities.UpsellingActivity;

import analytics.Analytics;

public final  class UpsellCancelListener implements DialogInterface.OnCancelListener {
    public final  UpsellingActivity activity;

    @Override
    public final  void onCancel(DialogInterface dialogInterface) {
        this.activity.supportFinishAfterTransition();
        Analytics.getInstance().track(Analytics.AnalyticsEvent.CART_UPSELL_BAND, "Band type", "Warning dialog", "Action", "Leave");
    }

    public UpsellCancelListener(UpsellingActivity upsellingActivity) {
        this.activity = upsellingActivity;
    }

}
