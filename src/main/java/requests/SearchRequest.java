package requests;

import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.Grape;
import com.soltator.databasemanager.vivinomodels.WineStyle;

import java.util.ArrayList;
import java.util.List;

/**
 * A wine search by grape, style or country, optionally at one merchant, and the screen asking.
 */
public class SearchRequest {

    public final List<Long> grapeIds = new ArrayList<>();
    public final List<Long> wineStyleIds = new ArrayList<>();
    public final List<String> countryCodes = new ArrayList<>();
    public final Long merchantId;
    public final Class<?> source;
    public int page;
    public int limit;
    public int sortType;
    public boolean onSale;
    public boolean fullSize;

    public SearchRequest(Grape grape, WineStyle wineStyle, Country country, Class<?> source) {
        this(grape, wineStyle, country, null, source);
    }

    public SearchRequest(Grape grape, WineStyle wineStyle, Country country, Long merchantId, Class<?> source) {
        if (grape != null) {
            grapeIds.add(grape.getId());
        }
        if (wineStyle != null) {
            wineStyleIds.add(wineStyle.getId());
        }
        if (country != null) {
            countryCodes.add(country.getCode());
        }
        this.merchantId = merchantId;
        this.source = source;
    }
}
