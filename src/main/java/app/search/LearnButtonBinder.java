package app.search;

import android.content.Context;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;

/**
 * The "Learn" button of a search hit for a grape or a regional wine style. A click opens the
 * grape's or the style's page; the grape wins when both are set.
 */
public class LearnButtonBinder {
    public final Context context;
    public final Grape grape;
    public final WineStyle wineStyle;

    public LearnButtonBinder(Context context, Grape grape, WineStyle wineStyle) {
        this.context = context;
        this.grape = grape;
        this.wineStyle = wineStyle;
    }
}
