package app.navigation;

import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.Country;
import com.soltator.databasemanager.vivinomodels.CountryDao;

import java.util.Locale;

import database.DaoProvider;
import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/** Country helpers shared by the lists. */
public class SqlConstants {
    /** The country's name in the app's language, from its ISO code; "" for none. */
    public static String getCountryName(String countryCode) {
        if (countryCode == null) {
            return "";
        }
        return new Locale("", countryCode.toUpperCase(Locale.US)).getDisplayCountry();
    }

    /** The market is offered once the user has a country to buy in. */
    public static boolean isMarketAvailable() {
        return CoreApplication.instance.isMarketAvailable();
    }

    /** Orders can be placed wherever the market is offered. */
    public static boolean isOrdersEnabled() {
        return isMarketAvailable();
    }

    /** Keeps a country the server sent in place of the stored one with the same code. */
    public static void storeCountry(Country country) {
        QueryBuilder<Country> builder = DaoProvider.getCountryDao().queryBuilder();
        builder.where(CountryDao.Properties.Code.eq(country.getCode()), new WhereCondition[0]);
        Country stored = builder.unique();
        Country row = new Country();
        row.setId(stored != null ? stored.getId() : country.getId());
        row.setCode(country.getCode());
        row.setName(country.getName());
        row.setRegions_count(country.getRegions_count());
        row.setLargest_region_id(country.getLargest_region_id());
        DaoProvider.getCountryDao().insertOrReplace(row);
    }
}
