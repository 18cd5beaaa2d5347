/*
 * Plain holder of a VINTAGE_TOP_LIST_RANKING row, pairing its id with a top list id; it has no
 * database code.
 */
package com.soltator.databasemanager.vivinomodels;

/** A row of table "VINTAGE_TOP_LIST_RANKING". */
public class VintageTopListRanking {
    private Long id;
    private Long topListId;

    public VintageTopListRanking() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getTopListId() {
        return topListId;
    }

    public void setTopListId(Long topListId) {
        this.topListId = topListId;
    }
}
