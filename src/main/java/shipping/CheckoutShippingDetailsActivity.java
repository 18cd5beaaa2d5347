package shipping;

import android.app.Activity;
import android.view.View;

/** The shipping details screen as its location lookup sees it. */
public class CheckoutShippingDetailsActivity {
    public final Activity activity;
    public final View progress;

    public CheckoutShippingDetailsActivity(Activity activity, View progress) {
        this.activity = activity;
        this.progress = progress;
    }

    public void hideProgress() {
        if (progress != null) {
            progress.setVisibility(View.GONE);
        }
    }
}
