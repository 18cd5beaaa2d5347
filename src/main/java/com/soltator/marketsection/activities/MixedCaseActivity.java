package com.soltator.marketsection.activities;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;

import payment.PaymentMethod;

import soltator.web.app.R;

/**
 * What is in a wine club box (extra "mixed_case"): each wine with its bottle count, and the
 * payment method row (FallbackActionClickListener case 0 picks the credit card).
 */
public class MixedCaseActivity extends BaseActivity {
    public static final int REQUEST_CODE = 0;

    public MixedCase mixedCase;
    public PaymentMethod paymentMethod;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mixed_case);
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        ViewGroup contents = findViewById(R.id.contents);
        if (mixedCase != null && mixedCase.contents != null) {
            for (MixedContent content : mixedCase.contents) {
                TextView line = new TextView(this);
                String name = content.item != null && content.item.vintage != null ? content.item.vintage.getName() : "";
                line.setText(getString(R.string.mixed_case_content_line, name, content.quantity));
                contents.addView(line);
            }
        }
    }

    /** Picks how the box is paid; the method's row shows as selected. */
    public void openPaymentMethod(PaymentMethod method, boolean expand) {
        paymentMethod = method;
        findViewById(R.id.credit_card).setSelected(method == PaymentMethod.CREDIT_CARD);
    }
}
