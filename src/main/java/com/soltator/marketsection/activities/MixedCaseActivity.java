package com.soltator.marketsection.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;

import app.merchandising.MixedCasePagerAdapter;
import app.ui.listeners.FallbackActionClickListener;
import payment.PaymentMethod;

import soltator.web.app.R;

/**
 * What is in a wine club box (extra "mixed_case"): each wine with its bottle count, one page each
 * (MixedCasePagerAdapter), and the payment method row (FallbackActionClickListener case 0 picks the
 * credit card).
 */
public class MixedCaseActivity extends BaseActivity {
    public MixedCase mixedCase;
    public PaymentMethod paymentMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixed_case);
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        if (mixedCase != null && mixedCase.contents != null) {
            ((ViewPager) findViewById(R.id.contents)).setAdapter(new MixedCasePagerAdapter(getSupportFragmentManager(), mixedCase, "Mixed case", null, null));
        }
        findViewById(R.id.credit_card).setOnClickListener(new FallbackActionClickListener(this, 0));
    }

    /** Picks how the box is paid; the method's row shows as selected. */
    public void openPaymentMethod(PaymentMethod method, boolean expand) {
        paymentMethod = method;
        findViewById(R.id.credit_card).setSelected(method == PaymentMethod.CREDIT_CARD);
    }
}
