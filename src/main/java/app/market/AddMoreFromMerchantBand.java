/*
 * Backs a market list band that suggests further wines from one merchant to fill the cart. The
 * title and thumbnail both read the merchant field, so it must be set before the band is drawn.
 * The large image comes from the first item of the band's adapter, which must therefore hold at
 * least one item that can be cast to Vintage. Creating a view holder also records a band-shown
 * analytics event, and binding hands the holder to the inherited binder.
 */
package app.market;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.marketsection.R;

import analytics.Analytics;
import app.navigation.VintageMapper;
import callbacks.ResultCallback;
import app.bands.BandType;
import host.BandHost;
import app.bandadapters.BandAdapterBase.BandViewHolder;
import ixdatix.ListBand;

import java.io.IOException;

/**
 * Band suggesting more wines from a merchant to complete the cart.
 */
public class AddMoreFromMerchantBand extends ListBand {

    /**
     * Index of the adapter item whose vintage supplies the band image; zero picks the first item,
     * so an empty adapter list makes getImageUri throw.
     */
    public static final int DEFAULT_INDEX = 0;

    public final FragmentActivity activity;
    public long merchantId;
    /**
     * Read by getTitle and getThumbnailUri without a null check, so it has to be assigned before
     * either runs.
     */
    public Merchant merchant;
    /** The band of the merchant's wines, once two or more are found. */
    public app.adapters.MarketBand band;

    @Override
    public BandType getBandType() {
        return BandType.ADD_MORE_FROM_MERCHANT;
    }

    @Override
    public void loadData(final ResultCallback callback) throws IOException {
        callback.onError();
    }

    public AddMoreFromMerchantBand(BandHost host, FragmentActivity activity) {
        super(host);
        this.activity = activity;
    }

    @Override
    public BandViewHolder createViewHolder(ViewGroup parent) {
        BandViewHolder result =  super.createViewHolder(parent);

        // Fires on every view holder creation rather than on every bind, so a recycled holder is
        // not counted again.
        Analytics.getInstance().track(Analytics.AnalyticsEvent.MARKET_SHOW_BAND, "Band type", "Complete your cart from merchant");
        return result;
    }

    @Override
    public Uri getImageUri() {
        return VintageMapper.toImageUri((Vintage) adapter.getItems().get(DEFAULT_INDEX));
    }

    @Override
    public String getTitle() {
        return activity.getString(R.string.add_more_from_merchant_binder_title, merchant.getName());
    }

    @Override
    public Uri getThumbnailUri() {
        Uri result = null;
        // Both the image object and its medium square variation are checked; if either is missing
        // the method returns null instead of parsing a Uri.
        if (merchant.getWineImage() != null && merchant.getWineImage().getVariation_medium_square() != null) {
            result = Uri.parse(merchant.getWineImage().getVariation_medium_square());
        }
        return result;
    }

    @Override
    public View.OnClickListener getImageClickListener(ImageView imageView) {
        return new com.stripe.android.paymentsheet.ui.b_2(this, 28);
    }

    @Override
    public String getFooter() {
        return activity.getString(R.string.add_more_from_merchant_binder_footer);
    }

    @Override
    public int getPlaceholderResId() {
        return R.drawable.thumbnail_placeholder_square;
    }

    @Override
    public View.OnClickListener getButtonClickListener(ImageView imageView) {
        return new com.stripe.android.view.s_2(this, imageView, 26);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BandViewHolder viewHolder = (BandViewHolder) holder;
        // Binding is delegated entirely to the binder inherited from ListBand; the position
        // argument is not used here.
        binder.bind(viewHolder);
    }

    @Override
    public String getBandName() {
        return "Complete your cart from merchant";
    }


    /** The position of the band's row in the list, or -1. */
    public int getItemPosition() {
        return getPosition();
    }

    public interface MerchantBandCallback {
        /** The merchant's wines were found: the band's row goes in. */
        void onAdded();
    }
}
