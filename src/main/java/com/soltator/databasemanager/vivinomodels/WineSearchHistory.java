/*
 * Plain holder for one WINE_SEARCH_HISTORY row, an id and its text, with no database calls;
 * WineSearchHistoryDao maps both fields to columns.
 */
package com.soltator.databasemanager.vivinomodels;

/** A row of table "WINE_SEARCH_HISTORY". */
public class WineSearchHistory {
    private Long id;
    private String text;

    public WineSearchHistory() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
