/*
 * Shows an offer landing page with an email subscribe form. The form's behaviour is handed to
 * SubscribeFormController, which gets the email field, button, confirmation view and header views.
 * Back, the system back press and the close icon all go to MainActivity with "show_tab" set to 1,
 * rather than returning to the previous screen.
 */
package com.soltator.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;

import com.soltator.views.TextInputLayoutWithEditText;
import com.soltator.views.ViewUtils;

import navigation.SubscribeFormController;

import handlers.IntentHandler;

import soltator.web.app.R;

/**
 * Offer landing screen activity
 */
public class DealsSubscribeLandingActivity extends BaseActivity {
    /**
     * Passed to the controller as its starting state.
     */
    public static final int DEFAULT_VALUE = 0;
    public SubscribeFormController subscribeController;

    @Override
    public void onBackPressed() {
        // Back opens the main screen instead of popping to the previous activity.
        navigateToMain();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_deals_subscribe_landing);
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.smoke));
        final Toolbar CustomActionBar = findViewById(R.id.toolbar);
        ViewUtils.setActionBarTypeface(this, CustomActionBar);
        setSupportActionBar(CustomActionBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_close_white_24dp);
            // The typeface is applied again after the action bar options change.
            ViewUtils.setActionBarTypeface(this, CustomActionBar);
        }
        final View photoView = findViewById(R.id.offer_icon);
        final View dingView = findViewById(R.id.ding);
        final TextInputLayoutWithEditText emailField = findViewById(R.id.user_email);
        final View confirmation = findViewById(R.id.confirmation);
        final Button doneButton = findViewById(R.id.subscribe_button);
        // "Offer-landing-page" and the Done label go to the controller, along with an
        // IntentHandler built on this activity.
        subscribeController = new SubscribeFormController("Offer-landing-page", getString(R.string.done), new IntentHandler(this), this);
        subscribeController.setState(DEFAULT_VALUE);
        // The same header views go to both animateHeader and bindForm, so the form can change the
        // header that was animated.
        subscribeController.animateHeader(photoView, dingView);
        subscribeController.bindForm(emailField, doneButton, confirmation, photoView, dingView);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                navigateToMain();
                return true;
            default:
                return super.onOptionsItemSelected(menuItem);
        }
    }

    /**
     * Starts MainActivity on tab 1 and then finishes this screen, so both the close icon and Back
     * reach the catalog.
     */
    public final void navigateToMain() {
        Intent mainCatalogIntent = new Intent(this, MainActivity.class);
        mainCatalogIntent.putExtra("show_tab", 1);
        startActivity(mainCatalogIntent);
        supportFinishAfterTransition();
    }
}
