/*
 * When clicked, opens the region browser for the adapter's object type, unless the activity is
 * finishing.
 */
package app.merchandising;

import android.content.Intent;
import android.view.View;

import com.soltator.OnSafeClickListener;
import com.soltator.marketsection.activities.RegionBrowserActivity;

public class RegionBrowserClickListener extends OnSafeClickListener {

    public final StyleAdapter adapter;

    public RegionBrowserClickListener(StyleAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onSafeClick(View v) {
        if (!adapter.activity.isFinishing()) {
            Intent intent = new Intent(adapter.activity, RegionBrowserActivity.class);
            // The adapter's objectType is read at click time, not when the listener is built.
            intent.putExtra("object_type", adapter.objectType);
            adapter.activity.startActivity(intent);
        }
    }
}
