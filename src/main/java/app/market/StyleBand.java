package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.WineStyle;

import database.DaoProvider;
import host.BandHost;

/**
 * Taste preference band for one of the user's preferred wine styles.
 */
public class StyleBand extends TastePreferenceBand {

    public StyleBand(BandHost host, FragmentActivity activity) {
        super(host, activity, TastePreferenceBand.PreferenceKind.STYLE);
    }

    @Override
    public String getPreferenceName() {
        // Empty when the style is not stored locally.
        WineStyle style = DaoProvider.getWineStyleDao().load(objectId);
        return style != null ? style.getName() : "";
    }
}
