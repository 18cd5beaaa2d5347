/*
 * Holds one vintage as a row of VINTAGE, with four outgoing links: the wine, its image, its
 * statistics and its price availability, each kept as a Long foreign key. Each link caches the
 * loaded object together with the key it was loaded for. A getter loads through
 * DaoProvider.database() only when that cache is empty or the key has moved. A setter stores the
 * object and its id, so no load follows. update, refresh and delete pass the object to the vintage
 * DAO.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "VINTAGE"; related rows load through the DaoSession. */
public class Vintage implements Serializable {
    /**
     * A primitive long, so it can never be null and a new object has id 0, even though the DAO
     * types the key as Long. id, wine_id, year and name are public and can be written without the
     * setters.
     */
    public long id;
    public Long wine_id;
    /**
     * The year is kept as text, not as a number.
     */
    public String year;
    public String name;
    /**
     * A String field that no getter here resolves; the WineImage link uses wine_image_id instead.
     */
    private String image_id;
    private Long statistics_id;
    private Long price_availability_id;
    private Long wine_image_id;
    /**
     * Transient caches: Java serialization leaves them out, so a deserialized vintage loads each
     * link again on its first get.
     */
    private transient WineImage wineImage;
    private transient Object wineImage__resolvedKey;
    private transient Wine local_wine;
    private transient Object local_wine__resolvedKey;
    private transient VintageStatistics local_statistics;
    private transient Object local_statistics__resolvedKey;
    private transient PriceAvailability priceAvailability;
    private transient Object priceAvailability__resolvedKey;

    public Vintage() {
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public Long getWine_id() {
        return wine_id;
    }

    public void setWine_id(Long wine_id) {
        this.wine_id = wine_id;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImage_id() {
        return image_id;
    }

    public void setImage_id(String image_id) {
        this.image_id = image_id;
    }

    public Long getStatistics_id() {
        return statistics_id;
    }

    public void setStatistics_id(Long statistics_id) {
        this.statistics_id = statistics_id;
    }

    public Long getPrice_availability_id() {
        return price_availability_id;
    }

    public void setPrice_availability_id(Long price_availability_id) {
        this.price_availability_id = price_availability_id;
    }

    public Long getWine_image_id() {
        return wine_image_id;
    }

    public void setWine_image_id(Long wine_image_id) {
        this.wine_image_id = wine_image_id;
    }

    /** The WineImage row of wine_image_id, loaded on first use. */
    public WineImage getWineImage() {
        // Example: wine_image_id 3 loads image 3 and records 3. If the field is later set to 4,
        // the recorded 3 fails equals and image 4 is loaded. A null result leaves the cache empty,
        // so the next call runs the load again.
        if (wineImage == null || (wineImage__resolvedKey == null ? wine_image_id != null : !wineImage__resolvedKey.equals(wine_image_id))) {
            wineImage = wine_image_id == null ? null : DaoProvider.database().getWineImageDao().load(wine_image_id);
            wineImage__resolvedKey = wine_image_id;
        }
        return wineImage;
    }

    public void setWineImage(WineImage wineImage) {
        this.wineImage = wineImage;
        wine_image_id = wineImage == null ? null : wineImage.getId();
        wineImage__resolvedKey = wine_image_id;
    }

    /** The Wine row of wine_id, loaded on first use. */
    public Wine getLocal_wine() {
        // Because wine_id is public, code may write it directly; the key comparison still spots
        // the change and reloads.
        if (local_wine == null || (local_wine__resolvedKey == null ? wine_id != null : !local_wine__resolvedKey.equals(wine_id))) {
            local_wine = wine_id == null ? null : DaoProvider.database().getWineDao().load(wine_id);
            local_wine__resolvedKey = wine_id;
        }
        return local_wine;
    }

    public void setLocal_wine(Wine local_wine) {
        this.local_wine = local_wine;
        // Copies the wine's getId into wine_id; a null wine clears the link.
        wine_id = local_wine == null ? null : local_wine.getId();
        local_wine__resolvedKey = wine_id;
    }

    /** The VintageStatistics row of statistics_id, loaded on first use. */
    public VintageStatistics getLocal_statistics() {
        if (local_statistics == null || (local_statistics__resolvedKey == null ? statistics_id != null : !local_statistics__resolvedKey.equals(statistics_id))) {
            local_statistics = statistics_id == null ? null : DaoProvider.database().getVintageStatisticsDao().load(statistics_id);
            local_statistics__resolvedKey = statistics_id;
        }
        return local_statistics;
    }

    public void setLocal_statistics(VintageStatistics local_statistics) {
        this.local_statistics = local_statistics;
        statistics_id = local_statistics == null ? null : local_statistics.getId();
        local_statistics__resolvedKey = statistics_id;
    }

    /** The PriceAvailability row of price_availability_id, loaded on first use. */
    public PriceAvailability getPriceAvailability() {
        if (priceAvailability == null || (priceAvailability__resolvedKey == null ? price_availability_id != null : !priceAvailability__resolvedKey.equals(price_availability_id))) {
            priceAvailability = price_availability_id == null ? null : DaoProvider.database().getPriceAvailabilityDao().load(price_availability_id);
            priceAvailability__resolvedKey = price_availability_id;
        }
        return priceAvailability;
    }

    public void setPriceAvailability(PriceAvailability priceAvailability) {
        this.priceAvailability = priceAvailability;
        price_availability_id = priceAvailability == null ? null : priceAvailability.getId();
        priceAvailability__resolvedKey = price_availability_id;
    }

    /**
     * Writes the current fields through the vintage DAO; setting links alone only changes this
     * object.
     */
    public void update() {
        DaoProvider.database().getVintageDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getVintageDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getVintageDao().delete(this);
    }
}
