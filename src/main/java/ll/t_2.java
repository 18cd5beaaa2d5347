package ll;

import com.soltator.jsonModels.Card;

import java.util.Comparator;

/** Orders a banner's cards: those holding a vintage (or a user's vintage) before empty ones. */
public final class t_2 implements Comparator<Card> {
    public static final t_2 x = new t_2();

    @Override
    public int compare(Card a, Card b) {
        return Boolean.compare(isEmpty(a), isEmpty(b));
    }

    private static boolean isEmpty(Card card) {
        return card.user_vintage == null && card.vintage == null;
    }
}
