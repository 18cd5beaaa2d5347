package offers;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.restmanager.vivinomodels.ExploreResult;

import java.io.IOException;
import java.util.List;

import api.ApiClient;
import app.bands.BandType;
import app.merchandising.OfferModel;
import app.navigation.PriceHelper;
import app.navigation.VintageMapper;

import com.soltator.jsonModels.CountryManager;

import app.listeners2.ActionClickListener;
import soltator.web.app.R;

/**
 * The market's carousel of offers the country's manager picked; "read more" tells about them.
 */
public class OffersCarousel {
    public FragmentActivity activity;
    public String tag;
    public CountryManager countryManager;
    public String countryCode;
    /** The band's position and type, as the offers report them. */
    public int position;
    public BandType bandType;

    /** Hears the offers loaded, or that there are none. */
    public interface OffersListener {
        void onLoaded(OfferModel offers);

        void onError();
    }

    /**
     * Off the main thread: the manager of the user's country, who picked the offers ("read
     * more"), and the priced wines of the user's market; no wine is an error.
     */
    public void load(OffersListener listener) throws IOException {
        countryCode = ApiClient.getCountryCode();
        retrofit2.Response manager = ApiClient.getInstance().getService().getCountryManager(countryCode, null,
                CoreApplication.instance.getPreferences().getString("pref_key_state", null)).execute();
        countryManager = manager.isSuccessful() ? (CountryManager) manager.body() : null;
        retrofit2.Response response = ApiClient.getInstance().getService().explore("explore", 20).execute();
        if (!response.isSuccessful() || response.body() == null) {
            listener.onError();
            return;
        }
        PriceHelper.Result result = PriceHelper.convert((ExploreResult) response.body(), true);
        List<Vintage> vintages = VintageMapper.toVintages(result.items);
        if (vintages == null || vintages.isEmpty()) {
            listener.onError();
            return;
        }
        OfferModel offers = new OfferModel(activity);
        offers.vintages.addAll(vintages);
        offers.prices = result.prices;
        offers.bandType = bandType;
        offers.sourceString = tag;
        listener.onLoaded(offers);
    }

    public static class OffersViewHolder extends RecyclerView.ViewHolder {
        public final View readMore;
        public final RecyclerView offersView;

        public OffersViewHolder(View itemView) {
            super(itemView);
            readMore = itemView.findViewById(R.id.read_more);
            offersView = itemView.findViewById(R.id.recycler_view);
        }
    }

    public void setupViewHolder(OffersViewHolder viewHolder) {
        viewHolder.readMore.setOnClickListener(new ActionClickListener(this, viewHolder, 18));
    }
}
