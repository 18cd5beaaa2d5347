/*
 * Sorts a banner's cards in place and returns the first, and turns a card's vintage data into a
 * stored Vintage object. getVintage prefers the vintage nested in the card's user vintage and only
 * falls back to the card's own vintage when there is no user vintage.
 */
package app.navigation;

import com.soltator.databasemanager.vivinomodels.Vintage;
import com.soltator.jsonModels.Banner;
import com.soltator.jsonModels.Card;
import com.soltator.restmanager.vivinomodels.UserVintageBackend;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Collections;
import java.util.List;

import database.DatabaseHelper;

public class CardUtils {
    public static Card getFirstCard(Banner banner) {
        List<Card> cards = banner.getCards();
        if (cards != null && !cards.isEmpty()) {
            // Collections.sort reorders the banner's own list, so later readers of
            // banner.getCards() see the sorted order too.
            Collections.sort(cards, ll.t_2.x);
            return cards.get(0);
        }
        return null;
    }

    public static Vintage getVintage(Card card) {
        UserVintageBackend userVintageBackend = card.user_vintage;
        VintageBackend vintageBackend = userVintageBackend != null ? userVintageBackend.vintage : card.vintage;
        // Reached when the user vintage has no vintage, or there is no user vintage and the card
        // has none either; callers get null, not an exception.
        if (vintageBackend == null) {
            return null;
        }
        return (Vintage) com.stripe.android.a_2.a(vintageBackend, DatabaseHelper.getSession());
    }
}
