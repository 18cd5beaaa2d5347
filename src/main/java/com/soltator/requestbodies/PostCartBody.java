package com.soltator.requestbodies;

/**
 * An item to add to the cart of the price's merchant: the price, its vintage and how many bottles.
 */
public class PostCartBody {

    public Long price_id;
    public String source;
    public Long seen_vintage_id;
    public int bottle_count;

    public PostCartBody(Long priceId, String source, Long vintageId, int bottleCount) {
        this.price_id = priceId;
        this.source = source;
        this.seen_vintage_id = vintageId;
        this.bottle_count = bottleCount;
    }
}
