package app.addresses;

import android.view.View;

import com.soltator.checkout.activities.AddressFinderActivity;

/** The address finder as a location lookup reports to it (ActionRunnable's case 7). */
public class AddressSelectionListener {
    public final AddressFinderActivity activity;

    public AddressSelectionListener(AddressFinderActivity activity) {
        this.activity = activity;
    }

    /** The lookup found an address: an earlier lookup's error no longer stands. */
    public void onDone() {
        activity.errorText.setVisibility(View.GONE);
    }
}
