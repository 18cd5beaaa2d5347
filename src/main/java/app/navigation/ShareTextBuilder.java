/*
 * Assembles a one-line share text in a fixed order: wine name, rating, place, then tasting note,
 * each added only when present. The first build overload forwards to the second with its arguments
 * reordered and no country.
 */
package app.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.soltator.databasemanager.othermodels.MatchStatus;

import soltator.web.app.R;

/**
 * Builds the text of a shared rating: what was rated, the stars, where, and the tasting note.
 */
public class ShareTextBuilder {

    public String build(Context context, MatchStatus status, String title, String wineryName, float rating,
                        String location, String shareTitle, String tastingNote) {
        return build(context, title, shareTitle, status, wineryName, rating, location, null, tastingNote);
    }

    public String build(Context context, String title, String shareTitle, MatchStatus status, String wineryName,
                        float rating, String location, String country, String tastingNote) {
        StringBuilder text = new StringBuilder();
        // A label that is not matched yet has no wine name to give.
        String wine = status == MatchStatus.Matched ? (!TextUtils.isEmpty(shareTitle) ? shareTitle : title) : null;
        // The winery name stands in for a missing wine name, and is prefixed unless the name
        // already contains it; e.g. winery "Foo" with title "Bar Red" gives "Foo Bar Red", while
        // title "Foo Red" stays as it is.
        if (TextUtils.isEmpty(wine)) {
            wine = wineryName;
        } else if (!TextUtils.isEmpty(wineryName) && !wine.contains(wineryName)) {
            wine = wineryName + " " + wine;
        }
        if (TextUtils.isEmpty(wine)) {
            text.append(context.getString(R.string.share_text_a_wine));
        } else {
            text.append(wine);
        }
        // A rating of zero or below is left out.
        if (rating > 0) {
            text.append(' ').append(context.getString(R.string.share_text_rating, rating));
        }
        if (!TextUtils.isEmpty(location)) {
            text.append(' ').append(context.getString(R.string.share_text_at, location));
        } else if (!TextUtils.isEmpty(country)) {
            text.append(' ').append(context.getString(R.string.share_text_at, country));
        }
        if (!TextUtils.isEmpty(tastingNote)) {
            text.append(": ").append(tastingNote);
        }
        return text.toString();
    }
}
