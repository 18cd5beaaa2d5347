/*
 * Shows one editorial merchandising campaign as a card and opens the full article when it is
 * tapped. loadData fetches campaigns through a lazily created, shared EditorialCampaignLoader,
 * wrapping the caller's callback in an EditorialCampaignCallback. bindViewHolder fills an
 * EditorialArticleViewHolder from the campaign at the given position and wires both the card and
 * its button to ActionClickListener. openArticle launches the article screen with a shared-element
 * transition on the top image and records an analytics event.
 */
package app.market;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.marketsection.R;
import com.soltator.restmanager.jsonModels.MerchandizingCampaign;
import com.soltator.views.Util;

import analytics.Analytics;
import ixdatix.BaseBand;
import callbacks.EditorialCampaignCallback;
import campaigns.EditorialCampaignLoader;
import common.TextHelper;
import host.BandHost;
import callbacks.ResultCallback;
import app.bands.BandType;
import app.adapters.ActionClickListener;
import app.images.ImageLoader;

import java.io.IOException;

public class EditorialArticleBand extends BaseBand {
    public static final int DEFAULT_INDEX = 0;
    public final FragmentActivity activity;

    public EditorialArticleBand(BandHost source, final FragmentActivity activity) {
        super(source);
        this.activity = activity;
    }

    @Override public BandType getBandType() {
        return BandType.EDITORIAL_ARTICLE;
    }

    @Override public synchronized void loadData(ResultCallback callback) throws IOException {
        EditorialCampaignLoader loader;
        // The method lock covers only this band, so locking on the loader class makes the check
        // and creation atomic across all instances, and concurrent loads share one loader.
        synchronized (EditorialCampaignLoader.class) {
            if (EditorialCampaignLoader.instance == null) {
                EditorialCampaignLoader.instance = new EditorialCampaignLoader();
            }
            loader = EditorialCampaignLoader.instance;
        }
        loader.load(new EditorialCampaignCallback(callback));
    }

    public final void openArticle(MerchandizingCampaign merchandizingCampaign, ImageView topImage) {
        Intent intent = new Intent();
        // The target activity is named by string, so it is resolved at runtime inside this app's
        // package rather than through a class reference.
        intent.setClassName(activity.getPackageName(), "com.soltator.activities.EditorialArticleActivity");
        intent.putExtra("merchandizing campaign", merchandizingCampaign);

        // The transition name is read from the image view itself, so the launched screen must give
        // its matching view the same name for the shared-element animation to connect.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, topImage, ViewCompat.getTransitionName(topImage));
        this.activity.startActivity(intent, options.toBundle());
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_ACTION_BAND, "Band type", "Today-editorial", "Article ID", merchandizingCampaign.config.campaignId, "Action", "Open article");
    }

    @Override public void bindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        final EditorialArticleViewHolder holder = (EditorialArticleViewHolder) viewHolder;
        final MerchandizingCampaign merchandizingCampaign = (MerchandizingCampaign) getItem(position);

        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        // Set on every bind, which gives each article card a fixed 24dp gap above it whatever the
        // layout file says.
        layoutParams.topMargin = Util.dpToPx(holder.itemView.getContext(), 24.0F);

        holder.itemView.setOnClickListener(new ActionClickListener(this, merchandizingCampaign, holder, 2));
        holder.actionButton.setOnClickListener(new ActionClickListener(this, merchandizingCampaign, holder, 2));

        // A null or empty headline hides the header view entirely instead of leaving a blank row.
        if (!TextUtils.isEmpty(merchandizingCampaign.headline)) {
            holder.headerView.setVisibility(View.VISIBLE);
            TextHelper.setText(holder.headerView, merchandizingCampaign.headline);
        } else {
            holder.headerView.setVisibility(View.GONE);
        }

        TextHelper.setText(holder.pitchView, merchandizingCampaign.pitch);
        TextHelper.setText(holder.actionButton, merchandizingCampaign.actionButton);

        // The image is requested only when the campaign has an image object with a non-empty
        // mobile URL.
        if (merchandizingCampaign.image != null && !TextUtils.isEmpty(merchandizingCampaign.image.mobile)) {
            ImageLoader.get().load(merchandizingCampaign.image.mobile).into(holder.topImage, null);
        }

        // Runs on every bind, so a card scrolled back into view is tracked again.
        trackImpression(getTrackingContext(), "Article ID", merchandizingCampaign.config.campaignId);
    }

    @Override public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        return new EditorialArticleViewHolder(inflateView(R.layout.market_editorial_article, parent));
    }

    @Override public String getBandName() {
        return "Today-editorial";
    }

    /**
     * Looks up the four child views once per inflated layout, so binding needs no further view
     * lookups.
     */
    public static class EditorialArticleViewHolder extends RecyclerView.ViewHolder {
        public final ImageView topImage;
        public final TextView headerView;
        public final TextView pitchView;
        public final TextView actionButton;

        public EditorialArticleViewHolder(View itemView) {
            super(itemView);
            topImage = (ImageView) itemView.findViewById(R.id.top_image);
            headerView = (TextView) itemView.findViewById(R.id.header);
            pitchView = (TextView) itemView.findViewById(R.id.pitch);
            actionButton = (TextView) itemView.findViewById(R.id.action_button);
        }
    }
}
