/*
 * Links a PRICE_AVAILABILITY row to two PRICE rows through market_price_id and median_id. Each
 * relation caches its loaded Price next to the key it was loaded for. Its getter queries PriceDao,
 * obtained through DaoProvider.database(), only when nothing is cached or the keys differ. Its
 * setter stores an object and that object's id together, so no query follows.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "PRICE_AVAILABILITY"; related rows load through the DaoSession. */
public class PriceAvailability implements Serializable {
    private Long id;
    private Long market_price_id;
    private Long median_id;
    /**
     * Transient, so Java serialization skips the cached Price and its key, and the first
     * getMarketPrice after deserialization loads it again.
     */
    private transient Price marketPrice;
    private transient Object marketPrice__resolvedKey;
    private transient Price median;
    private transient Object median__resolvedKey;

    public PriceAvailability() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getMarket_price_id() {
        return market_price_id;
    }

    public void setMarket_price_id(Long market_price_id) {
        this.market_price_id = market_price_id;
    }

    public Long getMedian_id() {
        return median_id;
    }

    public void setMedian_id(Long median_id) {
        this.median_id = median_id;
    }

    /** The Price row of market_price_id, loaded on first use. */
    public Price getMarketPrice() {
        // Null-safe key check. For example, after a load for key 5, setting market_price_id to 7
        // makes 5 differ from 7, so the row for 7 is loaded. A null cache always takes this
        // branch, including after a null key.
        if (marketPrice == null || (marketPrice__resolvedKey == null ? market_price_id != null : !marketPrice__resolvedKey.equals(market_price_id))) {
            marketPrice = market_price_id == null ? null : DaoProvider.database().getPriceDao().load(market_price_id);
            marketPrice__resolvedKey = market_price_id;
        }
        return marketPrice;
    }

    public void setMarketPrice(Price marketPrice) {
        this.marketPrice = marketPrice;
        // Keeps market_price_id in step with the given Price and marks it resolved; passing null
        // clears both.
        market_price_id = marketPrice == null ? null : marketPrice.getId();
        marketPrice__resolvedKey = market_price_id;
    }

    /** The Price row of median_id, loaded on first use. */
    public Price getMedian() {
        if (median == null || (median__resolvedKey == null ? median_id != null : !median__resolvedKey.equals(median_id))) {
            median = median_id == null ? null : DaoProvider.database().getPriceDao().load(median_id);
            median__resolvedKey = median_id;
        }
        return median;
    }

    public void setMedian(Price median) {
        this.median = median;
        median_id = median == null ? null : median.getId();
        median__resolvedKey = median_id;
    }
}
