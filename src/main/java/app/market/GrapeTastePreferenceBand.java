/*
 * Taste preference band for grapes. The shared loading lives in TastePreferenceBand, and this
 * subclass supplies the grape's name and a bubble colour scheme taken from the grape details
 * fetched during loading.
 */
package app.market;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.views.BubblesTextureView;

import database.DaoProvider;
import host.BandHost;

public class GrapeTastePreferenceBand extends TastePreferenceBand {

    public GrapeTastePreferenceBand(BandHost host, FragmentActivity activity) {
        super(host, activity, TastePreferenceBand.PreferenceKind.GRAPE);
    }

    @Override
    public String getPreferenceName() {
        // Looks up objectId in the local grape table. An unknown id gives an empty name, which
        // then appears as is in the title.
        Grape grape = DaoProvider.getGrapeDao().load(objectId);
        if (grape != null) {
            return grape.getName();
        }
        return "";
    }

    @Override
    public BubblesTextureView.Scheme getBubblesScheme() {
        // Without grape details, for example when the grape request failed, the scheme falls back
        // to RUBY. Colour values not listed below get GOLDEN.
        if (grapeDetails != null) {
            switch (grapeDetails.color) {
                case 2:
                    return BubblesTextureView.Scheme.CASH;
                case 3:
                    return BubblesTextureView.Scheme.RUBY;
                case 4:
                    return BubblesTextureView.Scheme.RUBY;
                case 5:
                    return BubblesTextureView.Scheme.CASETTA;
                default:
                    return BubblesTextureView.Scheme.GOLDEN;
            }
        }
        return BubblesTextureView.Scheme.RUBY;
    }

}
