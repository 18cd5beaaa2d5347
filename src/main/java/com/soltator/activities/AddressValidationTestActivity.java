/*
 * Developer screen that fetches a country's address format from the server and draws it into the
 * address form. The country comes from the countryCode extra, else the stored pref_key_country,
 * else "us". On success the fields go into addressFields and the render listener is run once by
 * hand; on failure a toast shows and the render button becomes a retry.
 */
package com.soltator.activities;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.soltator.CoreApplication;
import com.soltator.jsonModels.address.AddressFormat;
import com.soltator.jsonModels.address.Field;

import java.util.Map;

import api.ApiClient;
import app.listeners2.MultiClickListener;
import soltator.web.app.R;

/**
 * Developer screen: the address form of a country (extra countryCode, else the buyer's country)
 * as the server describes it. The form is drawn once the format has come (MultiClickListener
 * case 0, also the reload button).
 */
public class AddressValidationTestActivity extends AppCompatActivity {
    public Map<String, Field> addressFields;
    public boolean validationPending = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_address_validation_test);
        LinearLayout form = findViewById(R.id.address_form);
        MultiClickListener render = new MultiClickListener(this, form, 0);
        findViewById(R.id.render).setOnClickListener(render);
        String country = getIntent().getStringExtra("countryCode");
        if (country == null) {
            country = CoreApplication.instance.getPreferences().getString("pref_key_country", "us");
        }
        // Copied to a final local so the retry lambda in onFailure can capture it.
        final String countryCode = country;
        ApiClient.getInstance().getService().getAddressFormat(country).enqueue(new retrofit2.Callback<AddressFormat>() {
            @Override
            public void onResponse(retrofit2.Call<AddressFormat> call, retrofit2.Response<AddressFormat> response) {
                // A closing screen is not drawn into; an error status or an empty body leaves the
                // form as it was.
                if (response.isSuccessful() && response.body() != null && !isFinishing()) {
                    addressFields = response.body().fields;
                    render.onClick(form);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<AddressFormat> call, Throwable t) {
                if (isFinishing()) {
                    return;
                }
                Toast.makeText(AddressValidationTestActivity.this, R.string.something_went_wrong_please_try_again_later, Toast.LENGTH_LONG).show();
                // The retry reuses this same callback, so a second failure sets the retry up
                // again.
                final retrofit2.Callback<AddressFormat> callback = this;
                findViewById(R.id.render).setOnClickListener(v -> {
                    // The first tap gives the button back its render listener before resending, so
                    // later taps render instead of sending more requests.
                    v.setOnClickListener(render);
                    ApiClient.getInstance().getService().getAddressFormat(countryCode).enqueue(callback);
                });
            }
        });
    }
}
