/*
 * Holds one rated vintage of a user's wine style as Gson maps it, with created_at read into
 * createdAt; each getter returns its field unchanged.
 */
package com.soltator.jsonModels;

import com.google.gson.annotations.SerializedName;
import com.soltator.restmanager.vivinomodels.VintageBackend;

import java.util.Date;

/**
 * One of a user's rated vintages of a wine style, with the rating.
 */
public class UserWineStyleVintages {

    public Long id;
    /**
     * Boxed types let a field that is absent from the JSON stay null instead of zero.
     */
    public Float rating;
    public String note;
    @SerializedName("created_at")
    public Date createdAt;
    public VintageBackend vintage;

    public Long getId() {
        return id;
    }

    public Float getRating() {
        return rating;
    }

    public String getNote() {
        return note;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public VintageBackend getVintage() {
        return vintage;
    }
}
