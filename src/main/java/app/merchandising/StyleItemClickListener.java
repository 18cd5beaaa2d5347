/*
 * Click handler for a style row with no rating. It reports the style id with a null rating to the
 * adapter's StyleClickListener.
 */
package app.merchandising;

import android.view.View;

import com.soltator.OnSafeClickListener;

public class StyleItemClickListener extends OnSafeClickListener {
    public final StyleSearchAdapter adapter;
    public final long styleId;

    public StyleItemClickListener(StyleSearchAdapter searchAdapter, long styleId) {
        this.adapter = searchAdapter;
        this.styleId = styleId;
    }

    @Override
    public void onSafeClick(View v) {
        // The null rating is what tells the listener this row is unrated.
        adapter.clickListener.onStyleSelected(null, styleId);
    }
}
