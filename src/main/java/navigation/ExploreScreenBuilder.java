package navigation;

import android.content.Context;
import android.content.Intent;

/**
 * Opens the explore results screen from the price filter: the price range and which of the
 * sheet's two options (first: within the range, second: any price) was picked.
 */
public class ExploreScreenBuilder {
    public final Context context;
    public Boolean firstOptionSelected;
    public Boolean secondOptionSelected;
    public Float minPrice;
    public Float maxPrice;
    public boolean fromPriceFilter;

    public ExploreScreenBuilder(Context context) {
        this.context = context;
    }

    public void start() {
        Intent intent = new Intent();
        intent.setClassName(context, "com.soltator.activities.ExploreResultsActivity");
        if (Boolean.TRUE.equals(firstOptionSelected) && minPrice != null && maxPrice != null) {
            intent.putExtra("price_min", minPrice);
            intent.putExtra("price_max", maxPrice);
        }
        intent.putExtra("from_price_filter", fromPriceFilter);
        context.startActivity(intent);
    }
}
