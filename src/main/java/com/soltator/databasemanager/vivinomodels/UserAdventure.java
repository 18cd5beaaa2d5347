/*
 * Holds a USER_ADVENTURE row that links userId to adventure_id, with updatedAt as a public field
 * and an Adventure lookup through DaoProvider.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.Progress;
import database.DaoProvider;
import java.util.Date;

/** A row of table "USER_ADVENTURE". */
public class UserAdventure {
    private Long id;
    private Long userId;
    private Long adventure_id;
    public Date updatedAt;
    public transient Adventure adventure;
    public transient Progress progress;

    /** The Adventure row of adventure_id. */
    public Adventure getAdventure() {
        // Queries the Adventure DAO on every call, with no caching. When adventure_id is null it
        // returns null without a query.
        return adventure_id == null ? null : DaoProvider.database().getAdventureDao().load(adventure_id);
    }

    public UserAdventure() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getAdventure_id() {
        return adventure_id;
    }

    public void setAdventure_id(Long adventure_id) {
        this.adventure_id = adventure_id;
    }
}
