package app.navigation;

import android.content.Context;
import android.content.Intent;
import android.widget.ImageView;

/**
 * Opens a stored vintage's page, its picture shared into the page, with the price tapped.
 */
public class VintageLauncher extends ScanScreenBuilder {
    public ImageView imageView;
    public Long priceId;

    public VintageLauncher(Context context) {
        super(context);
    }

    public void withVintage(VintageRequests.Request request) {
        setVintageId(request.vintageId);
    }

    @Override
    public Intent intent() {
        sharedView = imageView;
        Intent intent = super.intent();
        if (priceId != null) {
            intent.putExtra("price_id", (long) priceId);
        }
        return intent;
    }
}
