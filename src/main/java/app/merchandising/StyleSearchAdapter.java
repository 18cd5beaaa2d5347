/*
 * Lists wine styles, regions or grapes from the database in a RecyclerView and narrows them by
 * typed text. The Filter builds SQL on each query. With text, it matches each table's virt_ table
 * against a wildcard pattern. Without text, it shows the rated list sorted by country or a short
 * fixed list of top ids. publishResults swaps in the new cursor and the search words, which
 * bindView uses to bold matches. bindView uses userRatings to pick the rating display and the
 * click listener for each row.
 */
package app.merchandising;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.soltator.marketsection.R;

import app.adapters.CursorAdapter;
import app.navigation.ListJoiner;
import app.navigation.StyleCatalog;
import database.DaoProvider;
import rows.RegionRow;
import styles.WineStyleType;

import java.text.Normalizer;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class StyleSearchAdapter extends CursorAdapter implements Filterable {
    public final StyleClickListener clickListener;

    public boolean hasFilterText;
    /**
     * This is null when the last filter had no text; publishResults and bindView read it.
     */
    public String[] filterWords;

    public final boolean includeCountry;
    public final List<WineStyleType> selectedTypes;
    /**
     * When this is null, every row shows its not-rated text.
     */
    public List<RegionRow> userRatings;

    public Filter filter = new Filter() {
        @Override
        public synchronized FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null constraint is treated as empty text, which gives the unfiltered listing.
            if (constraint == null) {
                constraint = "";
            }
            String filterText = constraint.toString();
            boolean hasFilterText = !TextUtils.isEmpty(filterText);
            final String[] filterWords;
            final Cursor cursor;
            if (hasFilterText) {
                // NFD splits accented letters into a base letter plus combining marks, and the
                // marks are then removed, so "Rosé" searches as "Rose".
                String normalizedText = Normalizer.normalize(filterText, Normalizer.Form.NFD).replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
                // This splits on single spaces, so "pinot  noir" with two spaces yields an empty
                // middle word and the pattern "*pinot**noir*".
                filterWords = normalizedText.split(" ");

                // The pattern puts a star before and after every word, so "pinot noir" becomes
                // "*pinot*noir*".
                StringBuilder searchText = new StringBuilder(100);
                searchText.append("*");
                for (String word : filterWords) {
                    searchText.append(word);
                    searchText.append("*");
                }
                String search = searchText.toString();

                // Each select built with filter on adds one MATCH (?) placeholder, so the query
                // needs one copy of the pattern per selected type.
                String[] args = new String[selectedTypes.size()];
                for (int i = 0; i < selectedTypes.size(); i++) {
                    args[i] = search;
                }

                String sort;
                // Grape selects are built without the countrycount column, so the country-count
                // sort is only used when grape is not selected.
                if (includeCountry && !selectedTypes.contains(WineStyleType.GRAPE)) {
                    sort = "ORDER BY countrycount desc, ordering, name";
                } else {
                    sort = "ORDER BY ordering, name";
                }
                // orderName is false here, so buildQuery keeps the sort chosen above.
                String query = buildQuery(selectedTypes, sort, includeCountry, true, false);
                cursor = DaoProvider.rawQuery(query, args);
            } else {
                filterWords = null;
                if (includeCountry) {
                    cursor = buildRatedCursor(selectedTypes);
                } else {
                    cursor = buildAllStylesCursor();
                }
                cursor.moveToFirst();
            }
            if (cursor != null) {
                results.count = cursor.getCount();
                // The cursor and the words travel together, so publishResults applies both in one
                // step on the UI thread.
                results.values = new Object[]{cursor, filterWords};
            } else {
                results.count = 0;
                results.values = null;
            }
            return results;
        }

        @Override
        public synchronized void publishResults(CharSequence constraint, FilterResults results) {
            // A null value leaves the current cursor and words in place.
            if (results.values != null) {
                Object[] values = (Object[]) results.values;
                filterWords = (String[]) values[1];
                // hasFilterText follows from the words, so it is false exactly when the last
                // filter had no text.
                hasFilterText = filterWords != null;
                changeCursor((Cursor) values[0]);
            }
        }
    };

    /**
     * The query text depends on no instance state, so it is built once and shared by every
     * instance in the process.
     */
    public static String cachedQuery;
    public static Cursor buildAllStylesCursor() {
        if (cachedQuery == null) {
            // subList(0, 3) throws if the catalog has fewer than three default styles. Ordinal 1
            // comes first, so only the second and third selects get a UNION prefix.
            cachedQuery = buildTableSelect("WINE_STYLE", 1, StyleCatalog.getDefaultStyles().subList(0, 3))
                    + buildTableSelect("REGION", 2, Arrays.asList(383L, 394L, 25L))
                    + buildTableSelect("GRAPE", 3, Arrays.asList(2L, 5L, 14L))
                    + "ORDER BY ordering, name";
        }
        return DaoProvider.rawQuery(cachedQuery);
    }

    public static String buildTableSelect(String table, int ordinal, List<Long> topIdList) {
        StringBuilder query = new StringBuilder();

        // Callers must pass ordinal 1 first; any other ordinal adds a UNION prefix that needs a
        // select before it.
        if (ordinal != 1)
            query.append("UNION ");

        // Each row has columns 0 to 5: the table name joined with the rowid (for example
        // "REGION7"), the table name, tableid, name, ordering and _id. bindView reads columns 2
        // and 3.
        query.append("Select '")
             .append(table).append("' || T.rowid, '").append(table).append("', T.id AS tableid")
             .append(", T.name as name, ").append(ordinal).append(" AS ordering,")
             .append(" T.rowid + ").append(idOffset(table)).append(" AS _id")
             .append(" FROM ")
             .append(table).append(" T")
             .append(" WHERE tableid IN (").append(ListJoiner.joinWithoutNulls(topIdList)).append(") ");

        return query.toString();
    }

    public StyleSearchAdapter(Cursor cursor, StyleClickListener clickListener, boolean showCountrySection, WineStyleType type, List<RegionRow> userRatings) {
        super(cursor);

        this.clickListener = clickListener;
        setHasStableIds(true);
        this.includeCountry = showCountrySection;
        // selectedTypes holds only this one type, so every contains check in the filter and in
        // bindView tests only this type.
        selectedTypes = Collections.singletonList(type);
        this.userRatings = userRatings;
    }

    @Override
    public void bindView(RecyclerView.ViewHolder viewHolder, Cursor cursor) {
        StyleViewHolder holder = (StyleViewHolder) viewHolder;

        long id = cursor.getLong(2);
        String name = cursor.getString(3);

        // Matches are bolded only while a text filter is active.
        if (filterWords != null && filterWords.length > 0) {
            TextView nameView = holder.nameView;
            nameView.setText(com.soltator.views.TextUtils.addFilterBolding(nameView.getContext(), name, filterWords, false, R.color.ruby));
        } else {
            holder.nameView.setText(name);
        }

        // Holders are recycled, so every bind first resets visibility and the click listener to
        // the not-rated state, then overrides them if a rating matches.
        holder.notRatedView.setVisibility(View.VISIBLE);
        if (selectedTypes.contains(WineStyleType.WINE_STYLE)) {
            holder.notRatedView.setText(R.string.you_have_not_rated_this_style);
        } else if (selectedTypes.contains(WineStyleType.REGION)) {
            holder.notRatedView.setText(R.string.you_have_not_rated_this_region);
        } else if (selectedTypes.contains(WineStyleType.GRAPE)) {
            holder.notRatedView.setText(R.string.you_have_not_rated_this_grape);
        }
        holder.ratingsView.setVisibility(View.GONE);
        holder.avgRatingView.setVisibility(View.GONE);

        // Unrated items report no rating on click.
        holder.itemView.setOnClickListener(new StyleItemClickListener(this, id));

        // This is a linear scan where the first entry whose styleId equals the row's tableid
        // decides the display. An entry with a count of 0 ends the search but leaves the row
        // showing not-rated.
        if (userRatings != null) {
            for (RegionRow rating : userRatings) {
                if (rating.styleId == id) {
                    if (rating.ratingCount > 0) {
                        holder.notRatedView.setVisibility(View.GONE);
                        holder.ratingsView.setVisibility(View.VISIBLE);
                        holder.avgRatingView.setVisibility(View.VISIBLE);
                        holder.avgRatingView.setText(com.soltator.views.TextUtils.getRatingString(rating.ratingValue));
                        // ratingCount picks the plural form and also fills the number, so 1 gives
                        // the singular wording.
                        holder.ratingsView.setText(holder.ratingsView.getContext().getResources().getQuantityString(R.plurals.x_ratings, rating.ratingCount, rating.ratingCount));
                        holder.itemView.setOnClickListener(new RatingItemClickListener(this, rating, id));
                    }
                    break;
                }
            }
        }
    }

    /**
     * Holds the four views that bindView fills for each row, looked up once per inflated row.
     */
    public static class StyleViewHolder extends RecyclerView.ViewHolder {

        public final TextView nameView;
        public final TextView notRatedView;
        public final Chip avgRatingView;
        public final TextView ratingsView;

        public StyleViewHolder(View itemView) {
            super(itemView);

            nameView = (TextView) itemView.findViewById(R.id.name);
            notRatedView = (TextView) itemView.findViewById(R.id.not_rated_yet);
            avgRatingView = (Chip) itemView.findViewById(R.id.avg_rating);
            ratingsView = (TextView) itemView.findViewById(R.id.ratings);
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View rateView = inflater.inflate(R.layout.item_style_browser_search, parent, false);
        return new StyleViewHolder(rateView);
    }

    @Override
    public Filter getFilter() {
        return filter;
    }

    /**
     * buildQuery is called with orderName set, so when grape is absent it orders by country name
     * and then name. The sort string chosen here only takes effect when grape is among the types.
     */
    public static Cursor buildRatedCursor(List<WineStyleType> types) {
        // If we include grape, we sort by ordering and name, otherwise by country count first.
        String sort = types.contains(WineStyleType.GRAPE) ? "ORDER BY ordering, name" : "ORDER BY countrycount desc, ordering, name";
        return DaoProvider.rawQuery(buildQuery(types, sort, true, false, true));
    }

    /**
     * A UNION prefix depends on the type's index in the list, while the select order is fixed as
     * WINE_STYLE, REGION, GRAPE. Callers must therefore list types in that order. For example,
     * [REGION] gives one select with no UNION, and [WINE_STYLE, REGION] joins two selects with
     * UNION.
     */
    public static String buildQuery(List<WineStyleType> types, String sort, boolean showCountryCount, boolean filter, boolean orderName) {
        StringBuilder query = new StringBuilder()
                .append(types.contains(WineStyleType.WINE_STYLE) ? buildVirtualSelect("WINE_STYLE", 1, showCountryCount, filter, false) : "")
                .append(types.contains(WineStyleType.REGION) ? buildVirtualSelect("REGION", 2, showCountryCount, filter, types.indexOf(WineStyleType.REGION) != 0) : "")
                .append(types.contains(WineStyleType.GRAPE) ? buildVirtualSelect("GRAPE", 3, false, filter, types.indexOf(WineStyleType.GRAPE) != 0) : "");
        if (orderName && !types.contains(WineStyleType.GRAPE)) {
            // C is the COUNTRY alias that buildVirtualSelect joins for every table except GRAPE.
            query.append(" ORDER BY C.NAME, NAME");
        } else {
            query.append(sort);
        }
        return query.toString();
    }

    /**
     * The offsets keep _id values apart across tables while wine-style rowids stay under 1000 and
     * grape rowids under 999000. For example, grape rowid 5 gives 1005 and region rowid 5 gives
     * 1000005.
     */
    public static int idOffset(String table) {
        switch (table) {
            case "REGION": // Region ids start from one million
                return 1000000;
            case "GRAPE":
                return 1000;
            default:
                return 0;
        }
    }

    /**
     * With adjustCount set, each row also gets its country and the number of rows in the same
     * table that share that country. For example, a region whose country has 40 regions gets a
     * countrycount of 40.
     */
    public static String buildVirtualSelect(String table, int ordinal, boolean adjustCount, boolean filter, boolean union) {
        StringBuilder query = new StringBuilder();

        if (union)
            query.append("UNION ");

        String tableName = "virt_" + table;
        query.append("Select '").append(table).append("' || T.rowid, '").append(table).append("', T.id AS tableid")
             .append(", T.name as name, ").append(ordinal).append(" AS ordering,")
             .append(" T.rowid + ").append(idOffset(table)).append(" AS _id");
             if (adjustCount)
                 query.append(", T.country as country")
                      .append(", countries.count as countrycount");
             query.append(" FROM ")
                  .append(table).append(" T ");
             if (adjustCount)
                 query.append("JOIN (SELECT country, count(*) as count from ").append(table).append(" GROUP BY country) countries on T.country = countries.country ");
             // The join on rowid lets MATCH run against the virt_ table while the columns come
             // from the base table.
             query.append("JOIN ").append(tableName).append(" ON ").append(tableName).append(".rowid = T.rowid ");

             // Grape rows have no country join, which is why country sorting is kept away from
             // grape queries.
             if (!"GRAPE".equals(table)) {
                 query.append(" JOIN COUNTRY C ON C.CODE = T.COUNTRY ");
             }
             // Each filtered select adds exactly one placeholder, which the caller must supply as
             // one argument per select.
             if (filter)
                 query.append("WHERE ").append(tableName).append(" MATCH (?) ");

        return query.toString();
    }

    public interface StyleClickListener {
        /**
         * rateSettings is null when the row has no rating.
         */
        void onStyleSelected(RegionRow rateSettings, long id);
    }
}
