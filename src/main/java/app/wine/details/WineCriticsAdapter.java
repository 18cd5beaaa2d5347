/*
 * Shows critic scores and competition awards for a wine as rows of one list. The constructor sorts
 * the given items by score. Each bind hides all optional views, then fills either the critic
 * layout (a reviewer line plus one of three score displays chosen by the critic's score type) or
 * the award layout (medal and trophy, score and year, competition and edition). Text lines built
 * from several parts are joined through StringUtils.joinWithoutNulls.
 */
package app.wine.details;

import section.SectionAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Award;
import com.soltator.databasemanager.vivinomodels.WineCriticReview;
import com.soltator.views.IndicatorRatingBar;
import com.soltator.views.TextUtils;

import app.navigation.StringUtils;

import app.tasks.ListUtils;

import section.SectionHost;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.listeners2.SortOrderComparator;

import app.ui.ViewInflater;

import soltator.web.app.R;

public class WineCriticsAdapter extends SectionAdapter {

    public final FragmentActivity activity;
    /**
     * Indexed directly by position and sized by getItemCount, so it must stay non-null.
     */
    public List<CriticItem> criticItems;

    public WineCriticsAdapter(SectionHost host,
                              FragmentActivity activity,
                              List<CriticItem> criticItems) {
        super(host);
        this.activity = activity;
        this.criticItems = criticItems;
        // Sorts the caller's list in place, so the caller sees the new order; the list must be
        // non-null and mutable.
        Collections.sort(criticItems, SortOrderComparator.BY_SCORE);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CriticViewHolder criticViewHolder = (CriticViewHolder) holder;

        // Every optional view is hidden first, because the two item kinds use different subsets
        // and a recycled holder may come from the other kind.
        criticViewHolder.points.setVisibility(View.GONE);
        criticViewHolder.stars.setVisibility(View.GONE);
        criticViewHolder.glasses.setVisibility(View.GONE);
        criticViewHolder.reviewer.setVisibility(View.GONE);
        // The divider shows on every row except the first.
        criticViewHolder.divider.setVisibility(position != 0 ? View.VISIBLE : View.GONE);
        criticViewHolder.competition.setVisibility(View.GONE);

        CriticItem item = criticItems.get(position);
        if (item.isCritic()) {
            WineCriticReview review = item.getReview();
            // A critic review with no critic object shows nothing beyond the divider.
            if (review.getWineCritic() != null) {
                String critic = activity.getString(R.string.wine_facts_critic, review.getWineCritic().getName());
                if (review.getReviewed_at() != null) {
                    // When a review date exists, the critic text and the formatted date are joined
                    // into one reviewer line.
                    List<String> criticAndReviewedAt = ListUtils.createList(critic);
                    criticAndReviewedAt.add(TextUtils.getTime(review.getReviewed_at(), CoreApplication.locale, CoreApplication.context));
                    critic = StringUtils.joinWithoutNulls(criticAndReviewedAt);
                }
                criticViewHolder.reviewer.setText(critic);
                criticViewHolder.reviewer.setVisibility(View.VISIBLE);

                // Score type 0 shows score over maximum as text, 1 fills the stars bar and 2 fills
                // the glasses bar; any other value leaves every score view hidden.
                switch (review.getWineCritic().getScore_type()) {
                    case 0:
                        criticViewHolder.points.setText(activity.getString(R.string.critic_score_max_score, review.getScore(), review.getWineCritic().getScore_max()));
                        criticViewHolder.points.setVisibility(View.VISIBLE);
                        break;
                    case 1:
                        // The bar gets score_max stars. A score such as "4.5" on a maximum of 5
                        // fills four and a half, while a score that fails to parse, including
                        // null, falls back to 0.
                        criticViewHolder.stars.setNumStars(review.getWineCritic().getScore_max());
                        float rating = 0;
                        try {
                            rating = Float.parseFloat(review.getScore());
                        } catch (Exception ignored) {}
                        criticViewHolder.stars.setRating(rating);
                        criticViewHolder.stars.setVisibility(View.VISIBLE);
                        break;
                    case 2:
                        criticViewHolder.glasses.setNumStars(review.getWineCritic().getScore_max());
                        rating = 0;
                        try {
                            rating = Float.parseFloat(review.getScore());
                        } catch (Exception ignored) {}
                        criticViewHolder.glasses.setRating(rating);
                        criticViewHolder.glasses.setVisibility(View.VISIBLE);
                        break;
                }
            }
        } else {
            // For awards, each of the three lines is built from whichever parts are present, and
            // each line is made visible even when it has no parts.
            Award award = item.getAward();
            List<String> items = new ArrayList<>();
            if (award.getMedal() != null) {
                items.add(activity.getString(R.string.wine_facts_medal, award.getMedal()));
            }
            if (award.getTrophy() != null) {
                items.add(award.getTrophy());
            }

            criticViewHolder.points.setText(StringUtils.joinWithoutNulls(items));
            criticViewHolder.points.setVisibility(View.VISIBLE);

            items = new ArrayList<>();
            if (award.getScore() != null) {
                items.add(activity.getString(R.string.wine_facts_score, award.getScore()));
            }
            // A year of 0 is treated as absent and left out of the line.
            if (award.getYear() != 0) {
                items.add(activity.getString(R.string.wine_facts_year, String.valueOf(award.getYear())));
            }

            criticViewHolder.reviewer.setText(StringUtils.joinWithoutNulls(items));
            criticViewHolder.reviewer.setVisibility(View.VISIBLE);

            items = new ArrayList<>();
            if (award.getCompetition() != null) {
                items.add(award.getCompetition().getName());
            }
            if (award.getEdition() != null) {
                items.add(award.getEdition());
            }

            criticViewHolder.competition.setText(StringUtils.joinWithoutNulls(items));
            criticViewHolder.competition.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View criticsView = ViewInflater.inflate(parent, R.layout.critics_item, parent, false);

        return new CriticViewHolder(criticsView);
    }

    @Override
    public int getItemCount() {
        return criticItems.size();
    }

    public class CriticViewHolder extends RecyclerView.ViewHolder {
        public final IndicatorRatingBar stars;
        public final IndicatorRatingBar glasses;
        public final TextView points;
        public final TextView reviewer;
        public final View divider;
        public final TextView competition;

        public CriticViewHolder(View itemView) {
            super(itemView);

            stars = itemView.findViewById(R.id.critic_rating_stars);
            glasses = itemView.findViewById(R.id.critic_rating_glasses);
            points = itemView.findViewById(R.id.critic_points);
            reviewer = itemView.findViewById(R.id.critic_reviewer);
            competition = itemView.findViewById(R.id.critic_competition);
            divider = itemView.findViewById(R.id.divider);
        }
    }

    /**
     * Bind reads only getReview when isCritic is true, and only getAward otherwise.
     */
    public interface CriticItem {
        WineCriticReview getReview();
        Award getAward();
        boolean isCritic();
        int getKind();
    }
}
