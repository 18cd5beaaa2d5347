package app.adapters;

import android.view.View;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.FragmentActivity;

import com.soltator.databasemanager.vivinomodels.TopList;
import com.soltator.restmanager.jsonModels.TopListItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.navigation.MarketSection;
import database.DaoProvider;

import soltator.web.app.R;

/**
 * The vintages of a top list; each row has a wishlist box, whose state is kept by vintage id.
 */
public class VintageAdapter {
    public Map<Long, Boolean> wishlistState = new HashMap<>();
    public final List<TopListItem> topListItems = new ArrayList<>();
    public FragmentActivity activity;

    /** What a row was bound with: the screen section it is listed in. */
    public static class Binding {
        public MarketSection source;
    }

    /** The stored top list with this id, or null. */
    public TopList findTopList(Long topListId) {
        return topListId == null ? null : DaoProvider.getTopListDao().load(topListId);
    }

    public static class VintageViewHolder extends RecyclerView.ViewHolder {
        public final CheckedTextView wishlistView;

        public VintageViewHolder(View itemView) {
            super(itemView);
            wishlistView = itemView.findViewById(R.id.wishlist);
        }
    }
}
