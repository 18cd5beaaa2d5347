/*
 * Lets the user change how many bottles of each wine a box holds. onCreate builds one row per
 * content item, with a name and a numeric field, and records the fields in the same order as
 * mixedCase.contents. saveSelection reads them back by index, keeps the items with a positive
 * count and returns the box as the result.
 */
package com.soltator.marketsection.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.soltator.activities.BaseActivity;
import com.soltator.restmanager.jsonModels.MixedCase;
import com.soltator.restmanager.jsonModels.MixedContent;

import java.util.ArrayList;
import java.util.List;

import soltator.web.app.R;
import app.listeners.DispatchingClickListener;

/**
 * Edits the bottle counts of a wine club box (extra "mixed_case"); saving hands the box back
 * without the wines set to none.
 */
public class EditYourSelectionActivity extends BaseActivity {
    public MixedCase mixedCase;
    /**
     * Index i always belongs to mixedCase.contents.get(i); fields are added only in onCreate.
     */
    public final List<EditText> quantityFields = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_your_selection);
        mixedCase = (MixedCase) getIntent().getSerializableExtra("mixed_case");
        ViewGroup contents = findViewById(R.id.contents);
        if (mixedCase != null && mixedCase.contents != null) {
            for (MixedContent content : mixedCase.contents) {
                LinearLayout row = new LinearLayout(this);
                TextView name = new TextView(this);
                // A content without an item or a vintage shows an empty name.
                name.setText(content.item != null && content.item.vintage != null ? content.item.vintage.getName() : "");
                EditText quantity = new EditText(this);
                quantity.setInputType(InputType.TYPE_CLASS_NUMBER);
                quantity.setText(String.valueOf(content.quantity));
                row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
                row.addView(quantity);
                contents.addView(row);
                quantityFields.add(quantity);
            }
        }
        findViewById(R.id.save_selection).setOnClickListener(new DispatchingClickListener(this, 25));
    }

    public void saveSelection() {
        if (mixedCase != null && mixedCase.contents != null) {
            List<MixedContent> kept = new ArrayList<>();
            for (int i = 0; i < mixedCase.contents.size(); i++) {
                String text = quantityFields.get(i).getText().toString().trim();
                int quantity;
                try {
                    // An empty field counts as 0 and so drops the wine.
                    quantity = text.isEmpty() ? 0 : Integer.parseInt(text);
                } catch (NumberFormatException e) {
                    quantityFields.get(i).setError(getString(R.string.invalid));
                    quantityFields.get(i).requestFocus();
                    // Leaves without setting a result, so the user can correct the field and save
                    // again.
                    return;
                }
                // Only a count above zero is kept; for example, fields of 3, blank and 0 keep just
                // the first wine, with quantity 3.
                if (quantity > 0) {
                    MixedContent content = mixedCase.contents.get(i);
                    content.quantity = quantity;
                    kept.add(content);
                }
            }
            // contents is replaced by the kept items only after every field has parsed.
            mixedCase.contents = kept;
        }
        // If there was no box, the result still says OK and carries a null extra.
        setResult(RESULT_OK, new Intent().putExtra("mixed_case", mixedCase));
        finish();
    }
}
