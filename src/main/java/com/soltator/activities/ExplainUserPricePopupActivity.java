package com.soltator.activities;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * A popup explaining the price users paid for a wine; closing it runs the shared transition back.
 */
public class ExplainUserPricePopupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_explain_user_price_popup);
        findViewById(R.id.close_button).setOnClickListener(new DispatchingClickListener(this, 3));
    }
}
