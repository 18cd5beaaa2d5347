/*
 * Collects the card and billing address for the cart named by cart_id. The cart is fetched first.
 * onCart takes the cart's shipping country as the billing country, shows the card fields only when
 * there is something to pay, and fetches that country's address format into the form. The Next
 * button's click is dispatched elsewhere. A validation answer arrives in onAddressValidated, which
 * either shows a message or calls completeStep to return the Address and a Billing with the card
 * brand and last four digits.
 */
package com.soltator.checkout.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.soltator.checkout.views.CardNumberTextInputLayout;
import com.soltator.checkout.views.CvcTextInputLayout;
import com.soltator.checkout.views.ExpiryDateTextInputLayout;
import com.soltator.databasemanager.othermodels.Address;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.AddressValidation;
import com.soltator.restmanager.vivinomodels.CartBackend;

import java.util.HashMap;

import api.ApiClient;
import checkout.AddressForm;
import checkout.CheckoutUtils;
import soltator.web.app.R;
import validation.AddressValidationViewModel;

/**
 * The billing step of a cart's checkout (extra cart_id): the card and the billing address, or the
 * shipping address again. Next (DispatchingClickListener case 17) checks them; the completed step hands
 * the billing address back to the caller, with the card's brand and last digits ("billing").
 */
public class BillingAddressActivity extends AppCompatActivity {

    public Binding binding;
    public AddressForm addressForm;
    public AddressValidationViewModel addressViewModel;
    public CartBackend cart;
    public String selectedCountryCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_billing_address);
        binding = new Binding(this);
        addressForm = new AddressForm(getString(R.string.required));
        // Only street, city and zip are registered with the form, so no state is collected from
        // it; getFieldValues later reads them by these same keys.
        addressForm.addField("street", (EditText) findViewById(R.id.street));
        addressForm.addField("city", (EditText) findViewById(R.id.city));
        addressForm.addField("zip", (EditText) findViewById(R.id.zip));
        addressViewModel = new ViewModelProvider(this).get(AddressValidationViewModel.class);
        // Checking "same as shipping" hides the address fields, and completeStep then takes the
        // address from the cart instead of the form.
        binding.sameAsShippingCheckBox.setOnCheckedChangeListener((button, checked) ->
                findViewById(R.id.billing_address_fields).setVisibility(checked ? View.GONE : View.VISIBLE));
        findViewById(R.id.billing_next).setOnClickListener(new app.listeners.DispatchingClickListener(this, 17));
        // Next is disabled until the cart answer arrives.
        setLoading(true);
        ApiClient.getInstance().getService().getCart(getIntent().getLongExtra("cart_id", 0)).enqueue(new retrofit2.Callback<CartBackend>() {
            @Override
            public void onResponse(retrofit2.Call<CartBackend> call, retrofit2.Response<CartBackend> response) {
                setLoading(false);
                if (response.isSuccessful() && response.body() != null) {
                    onCart(response.body());
                } else {
                    showError(getString(R.string.oops_error));
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CartBackend> call, Throwable t) {
                setLoading(false);
                showError(getString(R.string.no_internet_connection));
            }
        });
    }

    /** The cart to bill; its shipping country is the billing address's, whose format is fetched. */
    public void onCart(CartBackend cartBackend) {
        cart = cartBackend;
        selectedCountryCode = cart.shipping_country;
        // A zero or negative total hides the card fields.
        findViewById(R.id.card_fields).setVisibility(isCardRequired() ? View.VISIBLE : View.GONE);
        ApiClient.getInstance().getService().getAddressFormat(selectedCountryCode).enqueue(new retrofit2.Callback<AddressFormat>() {
            @Override
            public void onResponse(retrofit2.Call<AddressFormat> call, retrofit2.Response<AddressFormat> response) {
                // An unsuccessful or failed format request leaves the form's format as it was,
                // with no error shown.
                if (response.isSuccessful()) {
                    addressForm.addressFormat = response.body();
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AddressFormat> call, Throwable t) {
            }
        });
    }

    /** A card is asked for while the cart has something to pay. */
    public boolean isCardRequired() {
        // Returns true while the cart is not loaded yet, so the card is asked for by default; a
        // total of 0 gives false.
        return cart == null || cart.total_amount > 0;
    }

    /** The server's answer about the billing address: the step completes, or its message shows. */
    public void onAddressValidated(AddressValidation validation) {
        setLoading(false);
        // A null answer counts as invalid and shows the generic invalid message.
        if (validation != null && validation.valid) {
            completeStep("Billing info");
            return;
        }
        showError(validation != null && validation.message != null ? validation.message : getString(R.string.invalid));
    }

    /** Hands the billing address back and closes the step. */
    public void completeStep(String step) {
        CheckoutUtils.trackStep(step, "Review order", cart);
        Address address = new Address();
        // The country is always the cart's shipping country, in both branches.
        address.country = selectedCountryCode;
        if (!binding.sameAsShippingCheckBox.isChecked()) {
            // For a separate address, street, city and zip come from the form and the state stays
            // unset.
            HashMap<String, String> values = addressForm.getFieldValues();
            address.street = values.get("street");
            address.city = values.get("city");
            address.zip = values.get("zip");
        } else if (cart != null) {
            address.state = cart.shipping_state;
            address.zip = cart.shipping_zip;
        }
        com.soltator.jsonModels.Billing billing = new com.soltator.jsonModels.Billing();
        billing.address = address;
        if (isCardRequired() && binding.cardNumberLayout.getCardNumberEditText() != null) {
            String number = binding.cardNumberLayout.getCardNumberEditText().getCardNumber();
            billing.card_brand = binding.cardNumberLayout.getBrand().name();
            // Keeps the last four characters, or the whole number when shorter: "4242424242424242"
            // gives "4242", and "12" gives "12".
            billing.card_last4 = number.substring(Math.max(0, number.length() - 4));
        }
        // Both the address alone and the Billing wrapping it are returned.
        setResult(RESULT_OK, new Intent().putExtra("billing_address", address).putExtra("billing", billing));
        finish();
    }

    public void setLoading(boolean loading) {
        findViewById(R.id.progress_bar).setVisibility(loading ? View.VISIBLE : View.GONE);
        findViewById(R.id.billing_next).setEnabled(!loading);
    }

    public void showError(String message) {
        TextView error = findViewById(R.id.address_error);
        error.setText(message);
        error.setVisibility(View.VISIBLE);
    }

    /** The views of activity_billing_address. */
    public static class Binding {
        public final CardNumberTextInputLayout cardNumberLayout;
        public final ExpiryDateTextInputLayout expiryDateLayout;
        public final CvcTextInputLayout cvcLayout;
        public final CheckBox sameAsShippingCheckBox;

        /**
         * Looks up the views once; this must run after setContentView, or each lookup would be
         * null.
         */
        public Binding(AppCompatActivity activity) {
            cardNumberLayout = activity.findViewById(R.id.card_number_layout);
            expiryDateLayout = activity.findViewById(R.id.expiry_date_layout);
            cvcLayout = activity.findViewById(R.id.cvc_layout);
            sameAsShippingCheckBox = activity.findViewById(R.id.same_as_shipping);
        }
    }
}
