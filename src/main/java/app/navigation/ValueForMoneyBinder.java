package app.navigation;

import com.soltator.databasemanager.vivinomodels.WineStyle;

/**
 * A wine's value for money: its rating against its price and the usual price of its style.
 */
public class ValueForMoneyBinder {
    public static class Data {
        public final WineStyle wineStyle;
        public final float rating;
        public final String price;
        public final String usualPrice;

        public Data(WineStyle wineStyle, float rating, String price, String usualPrice) {
            this.wineStyle = wineStyle;
            this.rating = rating;
            this.price = price;
            this.usualPrice = usualPrice;
        }
    }
}
