/*
 * Builds a fragment whose whole view is one headline TextView, which the Campaigns holder keeps so
 * a loaded campaign can be written into it.
 */
package market;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

/** Shows a merchandising campaign once it is loaded. */
public class CampaignFragment extends Fragment {
    public final Campaigns campaigns = new Campaigns();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The view is made in code from the inflater's context and stored in the holder, which is
        // how a later show() reaches it.
        campaigns.headline = new TextView(inflater.getContext());
        return campaigns.headline;
    }

    /** The campaign's views. */
    public static class Campaigns {
        public TextView headline;

        public void show(MerchandizingCampaign campaign) {
            // Before onCreateView runs the headline is null and show() does nothing; the campaign
            // is not kept for later.
            if (headline != null) {
                headline.setText(campaign.headline);
            }
        }
    }
}
