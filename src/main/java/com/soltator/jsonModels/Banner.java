package com.soltator.jsonModels;

import java.util.List;

/**
 * A banner of cards on the market screen.
 */
public class Banner {

    public List<Card> cards;

    public List<Card> getCards() {
        return cards;
    }
}
