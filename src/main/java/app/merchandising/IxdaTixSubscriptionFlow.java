/*
 * Builds the ordered band list for a subscription screen from one subscription info object. The
 * mixed-case box band is always added first and the address band always last. A payment or
 * shipping issue puts exactly one issue band between them. Otherwise the status of the previous
 * box picks at most one band, followed by a next-box band when a next box exists.
 * updateSubscription later pushes fresh info into the box, next-box and address bands without
 * adding or removing any band.
 */
package app.merchandising;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.jsonModels.BoxStatus;
import com.soltator.jsonModels.SubscriptionStatus;
import com.soltator.jsonModels.IxdaTix;
import com.soltator.jsonModels.IxdaTixSubscriptionInfo;
import com.soltator.jsonModels.address.AddressFormat;

import app.adapters.BaseBandList;
import ixdatix.AddressBinder;
import ixdatix.BoxStatusBinder;
import ixdatix.IssuePaymentStatusBinder;
import ixdatix.IssueShippingStatusBinder;
import app.ixdatix.IxdaTixSubAdapter;
import ixdatix.MixedCaseBoxAdapter;
import ixdatix.MixedCasePreviewAdapter;
import ixdatix.NextBoxBinder;
import ixdatix.OnHoldStatusBinder;

public class IxdaTixSubscriptionFlow extends BaseBandList {

    public BoxStatusBinder boxStatusBinder;
    public NextBoxBinder nextBoxBinder;
    public final MixedCaseBoxAdapter mixedCaseBoxAdapter;
    public MixedCasePreviewAdapter mixedCasePreviewAdapter;
    public final AddressBinder addressBinder;
    /** The section that shows whether the last box can be tracked. */
    public IxdaTixSubAdapter subAdapter;

    public IxdaTixSubscriptionFlow(AppCompatActivity appCompatActivity, AddressFormat addressFormat, IxdaTix ixdaTix, final IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo, SubscriptionFlowListener listener) {
        mixedCaseBoxAdapter = new MixedCaseBoxAdapter(this, appCompatActivity, listener);
        mixedCaseBoxAdapter.timestamp = ixdaTix.id;
        mixedCaseBoxAdapter.subscriptionInfo = ixdaTixSubscriptionInfo;
        // The order of bands.add calls is the order the bands hold in the list.
        bands.add(mixedCaseBoxAdapter);
        // Because this assignment compiles, MixedCaseBoxAdapter is an IxdaTixSubAdapter, so
        // subAdapter refers to the same object as mixedCaseBoxAdapter.
        subAdapter = mixedCaseBoxAdapter;

        // The constant is the receiver of equals, so a null status fails every test and falls into
        // the else branch without throwing.
        if (SubscriptionStatus.ISSUE_PAYMENT.equals(ixdaTixSubscriptionInfo.status)) {
            IssuePaymentStatusBinder statusBinder = new IssuePaymentStatusBinder(this, appCompatActivity, ixdaTix, ixdaTixSubscriptionInfo, listener);
            bands.add(statusBinder);
        } else if (SubscriptionStatus.ISSUE_SHIPPING.equals(ixdaTixSubscriptionInfo.status)) {
            IssueShippingStatusBinder statusBinder = new IssueShippingStatusBinder(this, appCompatActivity, ixdaTix, ixdaTixSubscriptionInfo, listener);
            bands.add(statusBinder);
        } else {
            // A null previous box adds no previous-box band at all.
            if (ixdaTixSubscriptionInfo.boxPrevious != null) {
                // The three tests run in order and only the first match adds a band. A READY box
                // that lacks a purchase order id or fromPreview falls through to the last test.
                // DELIVERED or SHIPPED boxes get no band.
                if (BoxStatus.PREVIEW_ERROR.equals(ixdaTixSubscriptionInfo.boxPrevious.status)) {
                    OnHoldStatusBinder holdStatusBinder = new OnHoldStatusBinder(this, appCompatActivity, ixdaTix, ixdaTixSubscriptionInfo, listener);
                    bands.add(holdStatusBinder);
                } else if (BoxStatus.READY.equals(ixdaTixSubscriptionInfo.boxPrevious.status) &&
                           ixdaTixSubscriptionInfo.boxPrevious.purchaseOrderId != null &&
                           ixdaTixSubscriptionInfo.boxPrevious.fromPreview) {
                    mixedCasePreviewAdapter = new MixedCasePreviewAdapter(this, listener);
                    bands.add(mixedCasePreviewAdapter);
                } else if (!BoxStatus.DELIVERED.equals(ixdaTixSubscriptionInfo.boxPrevious.status) &&
                           !BoxStatus.SHIPPED.equals(ixdaTixSubscriptionInfo.boxPrevious.status)) {
                    boxStatusBinder = new BoxStatusBinder(this, appCompatActivity, ixdaTix, ixdaTixSubscriptionInfo, listener);
                    bands.add(boxStatusBinder);
                }
            }
            // This is only reached when there is no payment or shipping issue, so nextBoxBinder
            // stays null in those two cases.
            if (ixdaTixSubscriptionInfo.boxNext != null) {
                nextBoxBinder = new NextBoxBinder(this, appCompatActivity, ixdaTix, ixdaTixSubscriptionInfo, listener);
                bands.add(nextBoxBinder);
            }
        }
        // The address band is added on every path, so it is always last in the list.
        addressBinder = new AddressBinder(this, appCompatActivity, addressFormat, ixdaTix, ixdaTixSubscriptionInfo, listener);
        bands.add(addressBinder);
    }

    /**
     * Only the mixed-case box, next-box and address bands receive the new info. Issue and status
     * bands keep the info from construction, and a status change here does not rebuild the band
     * list.
     */
    public void updateSubscription(IxdaTixSubscriptionInfo ixdaTixSubscriptionInfo) {
        // nextBoxBinder exists only when the constructor saw no issue status and a non-null next
        // box.
        if (nextBoxBinder != null) {
            nextBoxBinder.subscriptionInfo = ixdaTixSubscriptionInfo;
            nextBoxBinder.adapter.notifyDataSetChanged();
        }

        // The box adapter gets the new info but no refresh call of its own here.
        mixedCaseBoxAdapter.subscriptionInfo = ixdaTixSubscriptionInfo;
        addressBinder.subscriptionInfo = ixdaTixSubscriptionInfo;
        addressBinder.refresh();
    }

    /**
     * The listener has no methods; the constructor hands it to each band it creates.
     */
    public interface SubscriptionFlowListener {
    }
}
