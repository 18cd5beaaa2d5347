/*
 * Opens a preset intent for the clicked row of a StyleAdapter, unless the activity is finishing.
 */
package app.merchandising;

import android.content.Intent;
import android.view.View;

import com.soltator.OnSafeClickListener;

import rows.RegionRow;

public class ObjectIntentClickListener extends OnSafeClickListener {
    public final StyleAdapter adapter;
    public final StyleAdapter.ItemHolder holder;
    public final Intent intent;

    public ObjectIntentClickListener(StyleAdapter adapter, StyleAdapter.ItemHolder holder, Intent intent) {
        this.adapter = adapter;
        this.holder = holder;
        this.intent = intent;
    }

    @Override
    public void onSafeClick(View v) {
        if (!adapter.activity.isFinishing()) {
            // Reads the row at the holder's position at click time and puts the same id under both
            // object_id and style_id. Because the same Intent is reused, each click overwrites
            // those extras.
            RegionRow regionRow = adapter.getRow(holder.getAdapterPosition());
            intent.putExtra("object_id", regionRow.id);
            intent.putExtra("style_id", regionRow.id);
            adapter.activity.startActivity(intent);
        }
    }
}
