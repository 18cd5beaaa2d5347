package questionnaire;

import java.util.Currency;

/**
 * A price range the user set: its ends, in a currency.
 */
public interface PriceRangeOption {
    int getStart();

    int getEnd();

    Currency getCurrency();
}
