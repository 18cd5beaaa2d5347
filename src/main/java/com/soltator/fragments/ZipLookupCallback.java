package com.soltator.fragments;

import android.view.View;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.address.AddressValidation;
import com.soltator.views.R;

import app.navigation.AddressValidator;

/**
 * The server's lookup of a zip code of another country (OK in the zip code sheet).
 */
public class ZipLookupCallback implements AddressValidator.FieldCallback {
    public final InputZipCodeBottomSheetDialogFragment fragment;
    public final String zip;

    public ZipLookupCallback(InputZipCodeBottomSheetDialogFragment fragment, String zip) {
        this.fragment = fragment;
        this.zip = zip;
    }

    @Override
    public void onValid(AddressValidation validation) {
        confirm(fragment, zip, validation.state);
    }

    @Override
    public void onInvalid(String message) {
        reject(fragment, message);
    }

    /** Keeps the zip code, tells the host and closes the sheet. */
    public static void confirm(InputZipCodeBottomSheetDialogFragment fragment, String zip, String state) {
        fragment.progressBarContainer.setVisibility(View.GONE);
        CoreApplication.instance.getPreferences().edit().putString("pref_key_zip", zip).apply();
        fragment.payHelper.onZipCodeConfirmed(zip, state, fragment.countryCode, fragment.shoppingCartId);
        fragment.dismiss();
    }

    /** Shows why the zip code was not taken. */
    public static void reject(InputZipCodeBottomSheetDialogFragment fragment, String message) {
        fragment.progressBarContainer.setVisibility(View.GONE);
        fragment.zipLayout.setError(message != null ? message : fragment.getString(R.string.invalid_zip_code));
    }
}
