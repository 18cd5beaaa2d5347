/*
 * Shows the user's taste profile as one card of six lines: the liked and disliked style, region
 * and grape. bind turns the given objects into names, keeps the counts in a parallel array, and
 * asks the host to refresh. Until bind has run, the section reports no items, so onBindViewHolder
 * is not reached while the arrays are null. Each line shows either the none text or a liked or
 * disliked text formatted with the name and its count.
 */
package ixdatix;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Region;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/**
 * The wine club's view of the user's taste: the top liked and disliked style, region and grape,
 * each with how many the user likes or dislikes in all.
 */
public class TasteProfileSection extends SectionAdapter {
    public final Activity activity;
    public final long clubId;
    /** Name and count of each line, in the order of bind's arguments; null until bound. */
    public String[] names;
    /**
     * counts[i] belongs to names[i]; both arrays have six entries in the same order.
     */
    public int[] counts;

    public TasteProfileSection(SectionHost host, Activity activity, long clubId) {
        super(host);
        this.activity = activity;
        this.clubId = clubId;
    }

    public void bind(WineStyle likedStyle, int likedStyles, WineStyle dislikedStyle, int dislikedStyles,
                     Region likedRegion, int likedRegions, Region dislikedRegion, int dislikedRegions,
                     Grape likedGrape, int likedGrapes, Grape dislikedGrape, int dislikedGrapes) {
        // A null object gives a null name, and that line shows the none text. Its count is still
        // stored but is never displayed.
        names = new String[] {
                likedStyle != null ? likedStyle.getName() : null, dislikedStyle != null ? dislikedStyle.getName() : null,
                likedRegion != null ? likedRegion.getName() : null, dislikedRegion != null ? dislikedRegion.getName() : null,
                likedGrape != null ? likedGrape.getName() : null, dislikedGrape != null ? dislikedGrape.getName() : null};
        counts = new int[] {likedStyles, dislikedStyles, likedRegions, dislikedRegions, likedGrapes, dislikedGrapes};
        // refresh lets the host see the item count change from 0 to 1.
        refresh();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wine_club_taste_profile, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The ids follow the same order as the arrays. Because liked and disliked alternate, the
        // even or odd index picks the format. For example, i = 3 is the disliked region, which is
        // odd, so it uses wine_club_taste_disliked.
        int[] ids = {R.id.liked_style, R.id.disliked_style, R.id.liked_region, R.id.disliked_region, R.id.liked_grape, R.id.disliked_grape};
        for (int i = 0; i < ids.length; i++) {
            TextView text = holder.itemView.findViewById(ids[i]);
            if (names[i] == null) {
                text.setText(R.string.wine_club_taste_none);
            } else {
                // even lines are the liked ones
                text.setText(activity.getString(i % 2 == 0 ? R.string.wine_club_taste_liked : R.string.wine_club_taste_disliked, names[i], counts[i]));
            }
        }
    }

    @Override
    public int getItemCount() {
        // The card appears only after the first bind.
        return names == null ? 0 : 1;
    }
}
