/*
 * Holds one WINE_IMAGE row: an id, a location and three image variation strings. variation_large
 * can be set from a String or from an android.net.Uri, which is stored in its toString form.
 * update, refresh and delete pass this object to the WineImage DAO obtained from DaoProvider.
 */
package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;
import java.io.Serializable;

/** A row of table "WINE_IMAGE". */
public class WineImage implements Serializable {
    private Long id;
    private String location;
    private String variation_large;
    private String variation_medium_square;
    private String variation_small_square;

    public WineImage() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getVariation_large() {
        return variation_large;
    }

    public void setVariation_large(String variation_large) {
        this.variation_large = variation_large;
    }

    /**
     * Overload for callers holding a Uri; it stores uri.toString(), so getVariation_large returns
     * a String either way. A null Uri throws NullPointerException here, while the String overload
     * accepts null.
     */
    public void setVariation_large(android.net.Uri variation_large) {
        this.variation_large = variation_large.toString();
    }

    public String getVariation_medium_square() {
        return variation_medium_square;
    }

    public void setVariation_medium_square(String variation_medium_square) {
        this.variation_medium_square = variation_medium_square;
    }

    public String getVariation_small_square() {
        return variation_small_square;
    }

    public void setVariation_small_square(String variation_small_square) {
        this.variation_small_square = variation_small_square;
    }

    public void update() {
        DaoProvider.database().getWineImageDao().update(this);
    }

    public void refresh() {
        DaoProvider.database().getWineImageDao().refresh(this);
    }

    public void delete() {
        DaoProvider.database().getWineImageDao().delete(this);
    }
}
