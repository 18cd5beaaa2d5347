/*
 * Routes a dialog button's click by its case number, and only case 7 acts. There, the
 * maximum-price sheet's done button sends the picked options to the server as an update of the
 * subscription, and a callback holding the sheet handles the reply.
 */
package listeners;

import android.view.View;

import com.soltator.jsonModels.IxdaTixBody;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.marketsection.fragments.IxdaTixMaximumPricePickerBottomSheetDialogFragment;

import api.ApiClient;
import app.ixdatix.faq.MaxPricePickerCallback;

/**
 * Click listener of a dialog's button, chosen by its case number.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final Object target;
    public final int caseId;

    public DialogClickListener(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onClick(View view) {
        switch (caseId) {
            case 7: {
                // Maximum price sheet: done sends the picked option as the subscription's new one;
                // with nothing picked the sheet just closes.
                IxdaTixMaximumPricePickerBottomSheetDialogFragment sheet = (IxdaTixMaximumPricePickerBottomSheetDialogFragment) target;
                IxdaTixSubscriptionInfo info = sheet.subscriptionInfo;
                if (sheet.options == null) {
                    sheet.dismissAllowingStateLoss();
                    return;
                }
                // The body carries the subscription's current payment, shipping and billing
                // details along with the new options. With no payment on record, the payment id is
                // 0 and the setup intent id is null.
                IxdaTixBody body = new IxdaTixBody(info.payment != null ? info.payment.paymentId : 0,
                        info.payment != null ? info.payment.setupintentId : null, info.shippingAddress, info.billingAddress, sheet.options);
                // The sheet stays open here, and whatever follows the reply is up to the callback
                // given the sheet.
                ApiClient.getInstance().getService().updateIxdaTixSubscriptionOption(sheet.ixdaTixId, info.id, body)
                        .enqueue(new MaxPricePickerCallback(sheet));
                return;
            }
            default:
        }
    }
}
