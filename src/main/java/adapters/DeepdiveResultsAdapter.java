/*
 * Shows an exact deepdive match as one RecyclerView list. Position 0 is a title card, and
 * positions 1 onward are the wines, so every index into wines is shifted by one. The card's title
 * falls back from the grape to the style to the country. A tap on the card goes through a
 * DispatchingClickListener to a LearnButtonBinder. A tap on a wine row opens that vintage with the
 * source "search". Both kinds of row use the same layout and the same holder.
 */
package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.Merchant;
import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.databasemanager.vivinomodels.WineStyle;
import com.soltator.restmanager.jsonModels.GrapeDeepdive;

import java.util.List;

import app.helpers.VintageActionHelper;
import app.search.LearnButtonBinder;
import app.ui.listeners.DispatchingClickListener;

import soltator.web.app.R;

/**
 * The results of an exact grape, style or country match: a card naming it first (a grape's or
 * style's card opens its page), then its wines. A wine row opens the wine.
 */
public class DeepdiveResultsAdapter extends RecyclerView.Adapter<DeepdiveResultsAdapter.Holder> {
    public final AppCompatActivity activity;
    public final FragmentManager fragmentManager;
    public final List<Vintage> wines;
    public final Grape grape;
    public final WineStyle wineStyle;
    public final Country country;
    public final Merchant merchant;
    public final GrapeDeepdive deepdive;

    public DeepdiveResultsAdapter(AppCompatActivity activity, FragmentManager fragmentManager, List<Vintage> wines, Grape grape,
            WineStyle wineStyle, Country country, Merchant merchant, GrapeDeepdive deepdive) {
        this.activity = activity;
        this.fragmentManager = fragmentManager;
        this.wines = wines;
        this.grape = grape;
        this.wineStyle = wineStyle;
        this.country = country;
        this.merchant = merchant;
        this.deepdive = deepdive;
    }

    /** The name on the card: the grape, else the style, else the country. */
    public String cardTitle() {
        // Returns null when grape, style and country are all null, and the card then shows no
        // title. With no grape and both a style and a country set, the style's name wins.
        return grape != null ? grape.getName() : wineStyle != null ? wineStyle.getName() : country != null ? country.getName() : null;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.search_result_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        // Position 0 always belongs to the card, even when wines is empty. The early return keeps
        // the card from reading wines.
        if (position == 0) {
            holder.name.setText(cardTitle());
            // The card's learn control opens the grape's or the style's page.
            holder.itemView.setOnClickListener(new DispatchingClickListener(new LearnButtonBinder(activity, grape, wineStyle), 9));
            return;
        }
        // Rows after the card read wines at position − 1. With three wines, positions 1, 2 and 3
        // read indexes 0, 1 and 2.
        final Vintage vintage = wines.get(position - 1);
        holder.name.setText(vintage.getName());
        // Every bind sets a new listener, which replaces the old one. A holder recycled from the
        // card into a wine row therefore loses the card's tap.
        holder.itemView.setOnClickListener(v -> new VintageActionHelper(activity, fragmentManager).openVintage(vintage, "search"));
    }

    @Override
    public int getItemCount() {
        // One more than the number of wines, for the card, so an empty list still yields one row.
        return wines.size() + 1;
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public final TextView name;

        public Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.search_result_name);
        }
    }
}
