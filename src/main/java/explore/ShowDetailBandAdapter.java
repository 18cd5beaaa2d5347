/*
 * Binds the show view of an explore detail band so that a tap reaches ActionClickListener with
 * this adapter, the detail and case 18.
 */
package explore;

import android.content.Context;
import android.view.View;

import com.soltator.models.ExploreShowDetail;

import app.ui.actions.ActionClickListener;

/**
 * An explore band whose "show" opens the band's results.
 */
public class ShowDetailBandAdapter extends ExploreBandAdapter {
    public ShowDetailBandAdapter(Context context) {
        super(context);
    }

    public void bind(View show, ExploreShowDetail detail) {
        // Rebinding replaces the earlier listener, so a recycled view follows the detail bound
        // last.
        show.setOnClickListener(new ActionClickListener(this, detail, 18));
    }
}
