/*
 * Supplies section headers for a styles list decoration, deciding from each RegionRow whether a
 * header starts at a position and what it shows. Rows with more than 100 ratings open a widely
 * rated section colored GRAPEVINE. Ranked rows under 10 with at most 100 ratings open a top ten
 * section colored GOLDEN that carries the country flag. isHeaderAt remembers the last section in
 * state and resets it at position 0, so it relies on being asked in increasing position order from
 * the top.
 */
package app.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.style.ImageSpan;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.models.ColorSet;
import com.soltator.views.SpannableTextView;
import com.soltator.views.ViewUtils;

import api.ApiClient;
import app.crash.CrashReporter;
import app.enums.EnumUtils;
import app.navigation.SqlConstants;
import decorations.SectionHeaderDecoration;
import drawables.DrawableLoader;
import fonts.FontLoader;
import rows.RegionRow;

import soltator.web.app.R;

public class SectionHeaderProvider implements SectionHeaderDecoration.HeaderProvider {
    // Last header section started: 0 none, 1 widely rated, 2 top ten
    public int state;
    public final UserStylesSection adapter;
    public final UserStylesSection.StylesViewHolder holder;

    public SectionHeaderProvider(UserStylesSection userStylesSection, UserStylesSection.StylesViewHolder stylesViewHolder) {
        this.adapter = userStylesSection;
        this.holder = stylesViewHolder;
        this.state = 0;
    }

    @Override // decorations.SectionHeaderDecoration.HeaderProvider
    public int getHeaderType(int i) {
        return 0;
    }

    @Override // decorations.SectionHeaderDecoration.HeaderProvider
    public boolean isHeaderAt(int i) {
        RegionRow row = this.adapter.styleAdapter.getItem(i);
        if (row == null || RecyclerView.NO_POSITION == i) {
            return false;
        }
        if (i == 0) {
            this.state = 0;
        }
        if (row.ratingsCount > 100 && this.state == 0) {
            this.state = 1;
            return true;
        }
        if (row.rank != null && row.rank.intValue() < 10 && !EnumUtils.matches(2, this.state) && row.ratingsCount <= 100) {
            this.state = 2;
            return true;
        }
        if (i == 0) {
            return true;
        }
        return false;
    }

    @Override // decorations.SectionHeaderDecoration.HeaderProvider
    public SpannableString buildHeader(int i) {
        // NO_POSITION is sent to crash reporting and yields an empty header instead of throwing.
        if (RecyclerView.NO_POSITION == i) {
            CrashReporter.getInstance().logException(new Throwable("No position while trying to get section header!"));
            return new SpannableString("");
        }
        RegionRow row = this.adapter.styleAdapter.getItem(i);
        if (row == null) {
            return new SpannableString("");
        }
        // The top ten heading is chosen from the style's threshold count, while isHeaderAt and
        // getColorSet use the row's own ratingsCount. A missing style or a threshold of 99 or less
        // gives the top ten heading.
        if (row.getStyle() == null || row.getStyle().getThresholds_ratings_count().intValue() <= 99) {
            // The country the top ten is counted in: the signed-in user's (user addresses are not stored).
            String country = ApiClient.getCountryCode();
            // The leading spaces give index 0 to the flag's ImageSpan. Alignment 2 is ALIGN_CENTER
            // and flag 18 is SPAN_INCLUSIVE_INCLUSIVE.
            SpannableString spannableString = new SpannableString(new StringBuilder("  ").append(this.adapter.activity.getString(R.string.top_ten_in_heading, SqlConstants.getCountryName(country))).toString());
            Drawable countryFlagDrawable = ViewUtils.getCountryFlagDrawable(this.adapter.activity, country);
            countryFlagDrawable.setBounds(0, 0, countryFlagDrawable.getIntrinsicWidth(), countryFlagDrawable.getIntrinsicHeight());
            spannableString.setSpan(new ImageSpan(countryFlagDrawable, 2), 0, 1, 18);
            return spannableString;
        }
        Context context = this.holder.itemView.getContext();
        String name = row.getStyle().getName();
        int ratingsCount = row.getStyle().getThresholds_ratings_count().intValue();
        String str = androidx.activity.result.d_2.b("  ", name, " ").append(context.getResources().getQuantityString(com.soltator.marketsection.R.plurals.dot_x_ratings, ratingsCount, Integer.valueOf(ratingsCount))).toString();
        SpannableString spannableString2 = new SpannableString(str);
        // The medium font covers [1, name.length()+2). With name "Red" the text starts with two
        // spaces, so the span [1,5) covers the second space and "Red"; 33 is
        // SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableString2.setSpan(new SpannableTextView.CustomTypefaceSpan(FontLoader.getFont(context, com.soltator.marketsection.R.font.graphik_medium)), 1, name.length() + 2, 33);
        Drawable drawable = DrawableLoader.getDrawable(context, R.drawable.ic_winner_16dp);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannableString2.setSpan(new ImageSpan(drawable, 2), 0, 1, 18);
        return spannableString2;
    }

    @Override // decorations.SectionHeaderDecoration.HeaderProvider
    public ColorSet getColorSet(int i) {
        RegionRow row = this.adapter.styleAdapter.getItem(i);
        // Over 100 ratings gives GRAPEVINE, 100 or fewer gives GOLDEN, and a missing row gives
        // TRANSPARENT.
        return row != null ? row.ratingsCount > 100 ? ColorSet.GRAPEVINE : ColorSet.GOLDEN : ColorSet.TRANSPARENT;
    }
}
