package com.soltator.requestbodies;

/**
 * Adds bottles of a price to the cart at its merchant, with the vintage the user saw.
 */
public class PostCartBody {

    public final Long seen_vintage_id;
    public final String seen_vintage_year;
    public final Long price_id;
    public final int bottle_count;

    public PostCartBody(Long seenVintageId, String seenVintageYear, Long priceId, int bottleCount) {
        this.seen_vintage_id = seenVintageId;
        this.seen_vintage_year = seenVintageYear;
        this.price_id = priceId;
        this.bottle_count = bottleCount;
    }
}
