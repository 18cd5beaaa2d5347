package com.soltator.fragments;

import com.soltator.jsonModels.address.AddressValidation;

import app.navigation.AddressValidator;

/**
 * The server's answer about a zip code of the buyer's own country (OK in the zip code sheet).
 */
public class ZipValidationCallback implements AddressValidator.FieldCallback {
    public final InputZipCodeBottomSheetDialogFragment.ContinueListener listener;
    public final String zip;

    public ZipValidationCallback(InputZipCodeBottomSheetDialogFragment.ContinueListener listener, String zip) {
        this.listener = listener;
        this.zip = zip;
    }

    @Override
    public void onValid(AddressValidation validation) {
        ZipLookupCallback.confirm(listener.outer, zip, validation.state);
    }

    @Override
    public void onInvalid(String message) {
        ZipLookupCallback.reject(listener.outer, message);
    }
}
