/*
 * Renders a merchandising campaign as a single card. Each row's item is a MerchandizingCampaign
 * whose background and foreground images, optional HTML headline, headline colour and optional
 * deep link are bound onto a BazookaViewHolder inflated from the market_bazooka_intro layout.
 * Every bind also reports the band position and headline through trackBand.
 */
package app.market;

import android.content.Context;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;

import app.adapters.m_2;
import app.bands.BandType;
import app.images.ImageLoader;
import host.BandHost;
import ixdatix.BaseBand;

public class BazookaBand extends BaseBand {

    public static final int DEFAULT_INDEX = 0;
    public final Context context;

    public BazookaBand(final BandHost host, final Context context) {
        super(host);
        this.context = context;
    }

    @Override
    public BandType getBandType() {
        return BandType.BAZOOKA;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new BazookaViewHolder(inflate(R.layout.market_bazooka_intro, parent));
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final BazookaViewHolder bazookaViewHolder = (BazookaViewHolder) holder;
        final MerchandizingCampaign campaign = (MerchandizingCampaign) getItem(position);

        if (!TextUtils.isEmpty(campaign.headlineColor)) {
            // Color.parseColor throws on strings it cannot read; such values are swallowed, so a
            // bad colour leaves the current text colour in place instead of failing the bind.
            try {
                bazookaViewHolder.messageView.setTextColor(Color.parseColor(campaign.headlineColor));
            } catch (Exception ignore) {
            }
        }

        ImageLoader.get().load(campaign.cardBackgroundImage).into(bazookaViewHolder.backgroundView, null);
        ImageLoader.get().load(campaign.cardForegroundImage).into(bazookaViewHolder.foregroundView, null);

        // An empty or null headline hides the message view; otherwise it is made visible again,
        // since a recycled holder may have been hidden by an earlier campaign.
        if (TextUtils.isEmpty(campaign.headline)) {
            bazookaViewHolder.messageView.setVisibility(View.GONE);
        } else {
            bazookaViewHolder.messageView.setVisibility(View.VISIBLE);
            bazookaViewHolder.messageView.setText(Html.fromHtml(campaign.headline));
        }

        // The listener is cleared when there is no deep link because the holder may be reused, and
        // a listener left over from an earlier campaign would otherwise stay active.
        if (campaign.deeplink != null) {
            bazookaViewHolder.itemView.setOnClickListener(new m_2(this, campaign, position, 1));
        } else {
            bazookaViewHolder.itemView.setOnClickListener(null);
        }

        trackBand(getPosition(), "Message", campaign.headline);
    }

    @Override
    public String getBandName() {
        return "Bazooka";
    }

    /**
     * Holds the three views, looked up once at creation so binding does not search the view
     * hierarchy again.
     */
    public static class BazookaViewHolder extends RecyclerView.ViewHolder {

        public final ImageView backgroundView;
        public final ImageView foregroundView;
        public final TextView messageView;

        public BazookaViewHolder(View itemView) {
            super(itemView);
            backgroundView = itemView.findViewById(R.id.background);
            foregroundView = itemView.findViewById(R.id.foreground);
            messageView = itemView.findViewById(R.id.message);
        }
    }
}
