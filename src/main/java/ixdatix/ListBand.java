package ixdatix;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.soltator.views.BubblesTextureView;

import app.bandadapters.BandAdapterBase;
import host.BandHost;
import soltator.web.app.R;

/**
 * A band whose rows each show a horizontal list (of T) loaded for the band, under a header with
 * the band's image, title and subtitle.
 */
public abstract class ListBand<T extends app.adapters.VintageBandAdapter> extends BaseBand {

    /** The list loaded last. */
    public T adapter;

    public ListBand(BandHost host) {
        super(host);
    }

    @Override
    public BandAdapterBase.BandViewHolder createViewHolder(ViewGroup parent) {
        BandAdapterBase.BandViewHolder holder = new BandAdapterBase.BandViewHolder(inflateView(R.layout.market_list_band, parent));
        holder.titleText.setText(getTitle());
        holder.subtitleText.setText(getSubtitle());
        holder.subtitleText.setVisibility(getSubtitle() != null ? View.VISIBLE : View.GONE);
        if (getIconResId() != 0) {
            holder.image.setImageResource(getIconResId());
        } else if (getPlaceholderResId() != 0) {
            holder.image.setImageResource(getPlaceholderResId());
        }
        // A band whose list is made when it loads shows it from the start.
        if (adapter != null) {
            holder.recyclerView.setAdapter(adapter);
        }
        View.OnClickListener imageClick = getImageClickListener(holder.image);
        if (imageClick != null) {
            holder.image.setOnClickListener(imageClick);
        }
        return holder;
    }

    /** A row whose item is a list adapter shows that list. */
    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder, int index) {
        Object item = getItem(index);
        if (item instanceof RecyclerView.Adapter) {
            ((BandAdapterBase.BandViewHolder) holder).recyclerView.setAdapter((RecyclerView.Adapter) item);
        }
    }

    /** Fetches the pictures of count items from the index on, so they show at once. */
    public void preloadItems(int from, int count, app.listeners2.ResultAdapter adapter, java.util.List items, Object tag) {
        for (int i = from; i < from + count && i < items.size(); i++) {
            if (items.get(i) instanceof com.soltator.databasemanager.vivinomodels.Vintage) {
                Uri uri = app.navigation.VintageMapper.vintageImageUri((com.soltator.databasemanager.vivinomodels.Vintage) items.get(i));
                if (uri != null) {
                    com.squareup.picasso.Picasso.get().load(uri).fetch();
                }
            }
        }
    }

    /** The header's picture, or null. */
    /** Fills a row's header from the band; every row of the band alike. */
    public final HeaderBinder binder = new HeaderBinder();

    public class HeaderBinder {
        public void bind(BandAdapterBase.BandViewHolder holder) {
            holder.titleText.setText(getTitle());
            holder.subtitleText.setText(getSubtitle());
            if (adapter != null) {
                holder.recyclerView.setAdapter(adapter);
            }
        }
    }

    /** Text under the band's list; none by default. */
    public String getFooter() {
        return null;
    }

    /** What the band's button does; none by default. */
    public View.OnClickListener getButtonClickListener(ImageView imageView) {
        return null;
    }

    public Uri getImageUri() {
        return null;
    }

    public Uri getThumbnailUri() {
        return null;
    }

    public View.OnClickListener getImageClickListener(ImageView imageView) {
        return null;
    }

    public int getPlaceholderResId() {
        return 0;
    }

    public int getIconResId() {
        return 0;
    }

    /** The header's background when it has no picture. */
    public BubblesTextureView.Scheme getBubblesScheme() {
        return null;
    }
}
