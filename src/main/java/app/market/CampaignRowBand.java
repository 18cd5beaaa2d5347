package app.market;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import host.BandHost;
import ixdatix.BaseBand;

/**
 * A campaign placed in the market as a row: its headline and pitch. The rows come only from the
 * campaigns the feed places; the band loads nothing of its own.
 */
public abstract class CampaignRowBand extends BaseBand {

    public CampaignRowBand(BandHost host) {
        super(host);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new CampaignHolder(inflate(R.layout.market_campaign_row, parent));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        CampaignHolder row = (CampaignHolder) holder;
        MerchandizingCampaign campaign = (MerchandizingCampaign) getItem(index);
        row.headline.setText(TextUtils.isEmpty(campaign.headline) ? "" : Html.fromHtml(campaign.headline));
        row.pitch.setText(campaign.pitch);
        trackBand(getPosition(), "Message", campaign.headline);
    }

    public static class CampaignHolder extends RecyclerView.ViewHolder {
        public final TextView headline;
        public final TextView pitch;

        public CampaignHolder(View itemView) {
            super(itemView);
            headline = itemView.findViewById(R.id.headline);
            pitch = itemView.findViewById(R.id.pitch);
        }
    }
}
