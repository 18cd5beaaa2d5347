/*
 * A LiveData observer that receives the yes or no answer to a shipping check for an Address held
 * in arg. It hides the progress spinner, then either hands the address to AddressFinderActivity or
 * shows the unsupported-country error.
 */
package com.stripe.android.googlepaylauncher;

import android.location.Address;

import androidx.lifecycle.Observer;

import com.soltator.checkout.activities.AddressFinderActivity;

import app.addresses.AddressSelectionListener;
import soltator.web.app.R;

/** Merged observer callbacks; case 3: the shipping check of an address the location gave. */
public final class e_2 implements Observer<Object> {
    public final int type;
    public final Object target;
    public final Object arg;

    public e_2(Object target, Object arg, int type) {
        this.target = target;
        this.arg = arg;
        this.type = type;
    }

    @Override
    public void onChanged(Object value) {
        // Every type value reaches the default branch, so type does not change what happens.
        switch (type) {
            default:
                AddressSelectionListener listener = (AddressSelectionListener) target;
                // The spinner is hidden first, whichever way the answer goes.
                listener.activity.showProgress(false);
                // Boolean.TRUE.equals treats null the same as false, so both lead to the error.
                if (Boolean.TRUE.equals(value)) {
                    AddressFinderActivity.deliverAddress(listener.activity, (Address) arg);
                } else {
                    listener.activity.showError(listener.activity.getString(R.string.shipping_country_not_supported));
                }
                break;
        }
    }
}
