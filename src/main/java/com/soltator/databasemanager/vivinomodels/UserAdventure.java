package com.soltator.databasemanager.vivinomodels;

import database.DaoProvider;

public class UserAdventure {
    private Long id;
    private Long userId;
    private Long adventure_id;
    private transient Adventure adventure__;
    private transient Object adventure____resolvedKey;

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

    /** The Adventure row of adventure_id, loaded on first use. */
    public Adventure getAdventure__() {
        if (adventure__ == null || (adventure____resolvedKey == null ? adventure_id != null : !adventure____resolvedKey.equals(adventure_id))) {
            adventure__ = adventure_id == null ? null : DaoProvider.database().getAdventureDao().load(adventure_id);
            adventure____resolvedKey = adventure_id;
        }
        return adventure__;
    }

    public void setAdventure__(Adventure adventure__) {
        this.adventure__ = adventure__;
        adventure_id = adventure__ == null ? null : adventure__.getId();
        adventure____resolvedKey = adventure_id;
    }
}
