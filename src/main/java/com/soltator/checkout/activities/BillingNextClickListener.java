package com.soltator.checkout.activities;

import android.text.Editable;
import android.view.View;

import androidx.appcompat.widget.l_2;

import com.stripe.android.model.CardBrand;
import com.stripe.android.paymentsheet.s_2;
import com.stripe.android.view.CardNumberEditText;
import com.stripe.android.view.ExpiryDateEditText;
import com.stripe.android.view.StripeEditText;
import com.soltator.checkout.ids.R$drawable;
import com.soltator.checkout.ids.R$string;
import com.soltator.checkout.views.CardNumberTextInputLayout;
import com.soltator.checkout.views.CvcTextInputLayout;
import com.soltator.checkout.views.ExpiryDateTextInputLayout;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Billing;
import com.soltator.jsonModels.address.DisplayFields;

import java.util.HashMap;

import checkout.CheckoutUtils;
import coroutines.Builders;
import coroutines.Dispatchers;
import strings.StringChecks;
import validation.AddressValidationViewModel;
import validation.ValidateAddressTask;

/**
 * DispatchingClickListener's case 17, split off while that dispatcher is left out of the build:
 * the billing step's next button checks the card fields and the address, then completes the step.
 */
public final class BillingNextClickListener implements View.OnClickListener {
    public final BillingAddressActivity target;

    public BillingNextClickListener(BillingAddressActivity target) {
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        final BillingAddressActivity billingAddressActivity = this.target;
        CheckoutUtils.hideKeyboard(billingAddressActivity);
        boolean hasError = false;
        // Card fields are checked only when a card is required. The three checks do not
        // stop at the first failure, so every bad field shows its error in one tap.
        if (billingAddressActivity.isCardRequired()) {
            if (billingAddressActivity.binding.cardNumberLayout.getCardNumberEditText() != null && !billingAddressActivity.binding.cardNumberLayout.getCardNumberEditText().isCardNumberValid()) {
                final CardNumberTextInputLayout cardNumberLayout = billingAddressActivity.binding.cardNumberLayout;
                Editable cardText;
                if (cardNumberLayout.editText != null) {
                    cardText = cardNumberLayout.editText.getText();
                }
                else {
                    cardText = null;
                }
                // A blank card number gets the required message. A non-blank one that
                // fails validation gets the invalid message.
                if (cardText == null || StringChecks.isBlank(cardText)) {
                    CheckoutUtils.showCardError(cardNumberLayout.getContext(), cardNumberLayout,
                            cardNumberLayout.getResources().getString(R$string.required), R$drawable.ic_payment_card_error);
                }
                else {
                    final CardNumberEditText cardNumberEditText = cardNumberLayout.editText;
                    if (cardNumberEditText != null && !cardNumberEditText.isCardNumberValid()) {
                        CheckoutUtils.showCardError(cardNumberLayout.getContext(), cardNumberLayout,
                                cardNumberLayout.getResources().getString(R$string.invalid), R$drawable.ic_payment_card_error);
                    }
                }
                final StripeEditText stripeEditText = cardNumberLayout.editText;
                if (stripeEditText != null) {
                    stripeEditText.setShouldShowError(true);
                }
                // hasError is set whenever the number failed isCardNumberValid, even if no
                // message could be shown.
                hasError = true;
            }
            if (billingAddressActivity.binding.expiryDateLayout.getExpiryEditText() != null && !billingAddressActivity.binding.expiryDateLayout.getExpiryEditText().isDateValid()) {
                final ExpiryDateTextInputLayout expiryDateLayout = billingAddressActivity.binding.expiryDateLayout;
                CharSequence expiryText;
                if (expiryDateLayout.editText != null) {
                    expiryText = expiryDateLayout.editText.getText();
                }
                else {
                    expiryText = null;
                }
                int empty;
                if (expiryText != null && expiryText.length() != 0) {
                    empty = 0;
                }
                else {
                    empty = 1;
                }
                // empty is 1 when the expiry text is null or has length 0. That case gets
                // the required message instead of the invalid one.
                if (empty != 0) {
                    CheckoutUtils.showError(expiryDateLayout.getContext(), expiryDateLayout,
                            expiryDateLayout.getResources().getString(R$string.required));
                }
                else {
                    final ExpiryDateEditText expiryEditText = expiryDateLayout.editText;
                    int invalidDate;
                    if (expiryEditText != null && !expiryEditText.isDateValid()) {
                        invalidDate = 1;
                    }
                    else {
                        invalidDate = 0;
                    }
                    if (invalidDate != 0) {
                        CheckoutUtils.showError(expiryDateLayout.getContext(), expiryDateLayout,
                                expiryDateLayout.getResources().getString(R$string.invalid));
                    }
                }
                hasError = true;
            }
            // Unlike number and expiry, the CVC is always re-checked when its field
            // exists. It is validated against the brand currently detected from the card
            // number.
            if (billingAddressActivity.binding.cvcLayout.getCvcEditText() != null) {
                final CvcTextInputLayout cvcLayout = billingAddressActivity.binding.cvcLayout;
                final CardBrand brand = billingAddressActivity.binding.cardNumberLayout.getBrand();
                CharSequence cvcText;
                if (cvcLayout.editText != null) {
                    cvcText = cvcLayout.editText.getText();
                }
                else {
                    cvcText = null;
                }
                boolean validCvc = false;
                // An empty or missing CVC counts as invalid, so it always sets hasError.
                if (cvcText != null && cvcText.length() != 0 && cvcLayout.editText != null) {
                    final Editable cvcEditable = cvcLayout.editText.getText();
                    if (cvcEditable != null) {
                        validCvc = brand.isValidCvc(cvcEditable.toString());
                    }
                }
                if (!validCvc) {
                    final CvcTextInputLayout errorCvcLayout = billingAddressActivity.binding.cvcLayout;
                    final CardBrand errorBrand = billingAddressActivity.binding.cardNumberLayout.getBrand();
                    Editable errorText;
                    if (errorCvcLayout.editText != null) {
                        errorText = errorCvcLayout.editText.getText();
                    }
                    else {
                        errorText = null;
                    }
                    if (errorText == null || errorText.length() == 0) {
                        CheckoutUtils.showError(errorCvcLayout.getContext(), errorCvcLayout,
                                errorCvcLayout.getResources().getString(R$string.required));
                    }
                    else if (errorCvcLayout.editText != null) {
                        final Editable currentText = errorCvcLayout.editText.getText();
                        if (currentText != null) {
                            final String cvc = currentText.toString();
                            if (cvc != null && !errorBrand.isValidCvc(cvc)) {
                                CheckoutUtils.showError(errorCvcLayout.getContext(), errorCvcLayout,
                                        errorCvcLayout.getResources().getString(R$string.invalid));
                            }
                        }
                    }
                    hasError = true;
                }
            }
        }
        // With same-as-shipping checked, the step completes without looking at the address
        // form, provided no card field failed.
        if (billingAddressActivity.binding.sameAsShippingCheckBox.isChecked() && !hasError) {
            billingAddressActivity.completeStep("Billing info");
            return;
        }
        // Any card error or invalid address field stops here. The error messages shown
        // above are all the user gets.
        if (!billingAddressActivity.addressForm.hasInvalidFields() && !hasError) {
            final AddressFormat addressFormat = billingAddressActivity.addressForm.addressFormat;
            boolean mustValidate = false;
            // must_validate is read through addressFormat, display_fields and billing. A
            // null anywhere on that path means no server validation.
            if (addressFormat != null) {
                final DisplayFields display_fields = addressFormat.display_fields;
                if (display_fields != null) {
                    final Billing billing = display_fields.billing;
                    if (billing != null && billing.must_validate) {
                        mustValidate = true;
                    }
                }
            }
            if (mustValidate) {
                CheckoutUtils.trackStep("Billing info", "Address Confirmation", billingAddressActivity.cart);
                // Loading is shown before the validation starts. The step then continues
                // from the validationResult observer, not from this click.
                billingAddressActivity.setLoading(true);
                final AddressValidationViewModel addressViewModel = billingAddressActivity.addressViewModel;
                final HashMap<String, String> fieldValues = billingAddressActivity.addressForm.getFieldValues();
                final String selectedCountryCode = billingAddressActivity.selectedCountryCode;
                Builders.launch(l_2.a0(addressViewModel), Dispatchers.io, 0,
                        new ValidateAddressTask(false, addressViewModel, selectedCountryCode, fieldValues, null), 2, null);
                addressViewModel.validationResult.observe(billingAddressActivity, new s_2(billingAddressActivity, 10));
                return;
            }
            // No validation is required, so the step completes straight away.
            billingAddressActivity.completeStep("Billing info");
            return;
        }
    }
}
