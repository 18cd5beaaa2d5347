/*
 * Reacts to quote failures in the add-to-cart sheet, and the type given at construction picks one
 * of two jobs. Type 0 reads a LoadState and dismisses the sheet on FAILED. Other types read a
 * retrofit Response: statuses 400 and 404 take their message from the parsed error body and show
 * it in a dialog tagged "quoteErrorDialog". A 400 with the error code "not_enough_inventory" shows
 * the message inline through showInventoryError instead. Every response then refreshes the bottle
 * label and fades out the progress bar.
 */
package app.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Observer;

import app.common.CommonUtils;
import states.LoadState;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.soltator.dialogfragments.NotificationDialogFragment;
import com.soltator.fragments.AddToCartBottomSheetFragment;
import com.soltator.jsonModels.ErrorResponse;
import com.soltator.views.R;

public final class QuoteErrorObserver implements Observer {
    public final int type;
    public final AddToCartBottomSheetFragment fragment;

    public QuoteErrorObserver(AddToCartBottomSheetFragment addToCartFragment, int i) {
        this.type = i;
        this.fragment = addToCartFragment;
    }

    @Override
    public final void onChanged(Object obj) {
        // str is set in both the 400 and the 404 branch before it is used.
        String str;
        switch (this.type) {
            case 0:
                BottomSheetDialogFragment bottomSheetDialogFragment = this.fragment;
                LoadState loadState = (LoadState) obj;
                // Calling equals on the constant means a null state is ignored rather than
                // throwing.
                if (LoadState.FAILED.equals(loadState)) {
                    bottomSheetDialogFragment.dismiss();
                    return;
                }
                return;
            default:
                AddToCartBottomSheetFragment addToCartFragment = this.fragment;
                retrofit2.Response apiResponse = (retrofit2.Response) obj;
                // Only 400 and 404 get special handling; other codes fall through to the label
                // refresh.
                int i = apiResponse.raw().code();
                if (i == 400) {
                    ErrorResponse parseErrorResponse = CommonUtils.parseErrorResponse(apiResponse);
                    if (parseErrorResponse == null || parseErrorResponse.getError() == null) {
                        str = addToCartFragment.getString(R.string.error);
                    } else {
                        str = parseErrorResponse.getError().getMessage();
                    }
                    FragmentManager childFragmentManager = addToCartFragment.getChildFragmentManager();
                    FragmentTransaction beginTransaction = childFragmentManager.beginTransaction();
                    // Removing an earlier dialog with the same tag in the same transaction keeps
                    // at most one quote error dialog showing.
                    Fragment findFragmentByTag = addToCartFragment.getChildFragmentManager().findFragmentByTag("quoteErrorDialog");
                    if (findFragmentByTag != null) {
                        beginTransaction.remove(findFragmentByTag);
                    }
                    beginTransaction.addToBackStack(null);
                    // Any 400 without a parsed error, or with a code other than
                    // "not_enough_inventory", gets the dialog.
                    if (parseErrorResponse == null || parseErrorResponse.getError() == null || !"not_enough_inventory".equals(parseErrorResponse.getError().getCode())) {
                        NotificationDialogFragment.newInstance(addToCartFragment.getString(R.string.error), str, 1).show(beginTransaction, "quoteErrorDialog");
                    } else {
                        Integer num = addToCartFragment.pendingQuantity;
                        if (num != null) {
                            // fallbackQuantity is saved before the inventory error is shown, and
                            // bottleCount is changed below.
                            addToCartFragment.fallbackQuantity = num;
                        }
                        addToCartFragment.errorMessage = str;
                        addToCartFragment.showInventoryError();
                    }
                    // If pendingQuantity is 6, bottleCount becomes 6 and the label below shows 6
                    // bottles.
                    Integer num2 = addToCartFragment.pendingQuantity;
                    if (num2 != null) {
                        addToCartFragment.bottleCount = num2.intValue();
                    }
                } else if (i == 404) {
                    ErrorResponse parseErrorResponse2 = CommonUtils.parseErrorResponse(apiResponse);
                    if (parseErrorResponse2 == null || parseErrorResponse2.getError() == null) {
                        str = addToCartFragment.getString(R.string.error);
                    } else {
                        str = parseErrorResponse2.getError().getMessage();
                    }
                    FragmentManager childFragmentManager2 = addToCartFragment.getChildFragmentManager();
                    FragmentTransaction beginTransaction2 = childFragmentManager2.beginTransaction();
                    Fragment findFragmentByTag2 = addToCartFragment.getChildFragmentManager().findFragmentByTag("quoteErrorDialog");
                    if (findFragmentByTag2 != null) {
                        beginTransaction2.remove(findFragmentByTag2);
                    }
                    beginTransaction2.addToBackStack(null);
                    NotificationDialogFragment.newInstance(addToCartFragment.getString(R.string.error), str, 2).show(beginTransaction2, "quoteErrorDialog");
                    Integer num2 = addToCartFragment.pendingQuantity;
                    if (num2 != null) {
                        addToCartFragment.bottleCount = num2.intValue();
                    }
                }
                // For other status codes, bottleCount is unchanged and the label is only redrawn.
                addToCartFragment.binding.numBottles.setText(addToCartFragment.getResources().getQuantityString(R.plurals.num_bottles, addToCartFragment.bottleCount, Integer.valueOf(addToCartFragment.bottleCount)));
                addToCartFragment.binding.progressBar.animate().alpha(0.0f);
                return;
        }
    }
}
