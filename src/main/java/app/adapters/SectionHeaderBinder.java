package app.adapters;

import android.text.SpannableString;

import decorations.SectionHeaderDecoration;

/**
 * The header above the user's wine styles: one, above the first row.
 */
public class SectionHeaderBinder implements SectionHeaderDecoration.SectionCallback {
    public final UserStylesSection section;
    public final UserStylesSection.StylesViewHolder holder;

    public SectionHeaderBinder(UserStylesSection section, UserStylesSection.StylesViewHolder holder) {
        this.section = section;
        this.holder = holder;
    }

    @Override
    public boolean isHeaderAt(int position) {
        return position == 0;
    }

    @Override
    public SpannableString buildHeader(int position) {
        return new SpannableString(section.activity.getString(soltator.web.app.R.string.your_wine_styles));
    }
}
