/*
 * Holds the views of a top list's header, passed in through the constructor and kept in final
 * fields. Callers reach each view through its field without looking it up again.
 */
package headers;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.soltator.views.AspectRatioImageView;

/** The views of a top list's header: banner, title, description and author block. */
public class TopListHeaderBinding {
    public final LinearLayout root;
    public final View divider;
    public final ImageView authorBadge;
    /**
     * This is the only AspectRatioImageView here; the other image views are plain ImageViews.
     */
    public final AspectRatioImageView bannerImage;
    public final ImageView featuredIcon;
    public final ImageView featuredAuthorIcon;
    public final ImageView authorImage;
    public final LinearLayout contentLayout;
    public final LinearLayout rateMoreLayout;
    public final RelativeLayout authorLayout;
    public final TextView stillGettingTaste;
    public final TextView authorName;
    public final TextView byUser;
    /**
     * There are two description views, and this class does not decide which one is shown.
     */
    public final TextView description;
    public final TextView descriptionExpanded;
    public final TextView title;
    public final TextView letsDoIt;
    public final TextView rateMoreWines;

    /**
     * The constructor only stores its eighteen arguments and checks none of them for null. Many
     * arguments share a type, such as the eight TextViews, so a swapped pair still compiles. The
     * order at the call site must therefore match the parameters exactly.
     */
    public TopListHeaderBinding(LinearLayout root, View divider, ImageView authorBadge, AspectRatioImageView bannerImage, ImageView featuredIcon,
            ImageView featuredAuthorIcon, ImageView authorImage, LinearLayout contentLayout, LinearLayout rateMoreLayout, RelativeLayout authorLayout,
            TextView stillGettingTaste, TextView authorName, TextView byUser, TextView description, TextView descriptionExpanded, TextView title,
            TextView letsDoIt, TextView rateMoreWines) {
        this.root = root;
        this.divider = divider;
        this.authorBadge = authorBadge;
        this.bannerImage = bannerImage;
        this.featuredIcon = featuredIcon;
        this.featuredAuthorIcon = featuredAuthorIcon;
        this.authorImage = authorImage;
        this.contentLayout = contentLayout;
        this.rateMoreLayout = rateMoreLayout;
        this.authorLayout = authorLayout;
        this.stillGettingTaste = stillGettingTaste;
        this.authorName = authorName;
        this.byUser = byUser;
        this.description = description;
        this.descriptionExpanded = descriptionExpanded;
        this.title = title;
        this.letsDoIt = letsDoIt;
        this.rateMoreWines = rateMoreWines;
    }
}
