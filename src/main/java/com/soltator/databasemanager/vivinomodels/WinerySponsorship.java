package com.soltator.databasemanager.vivinomodels;

/** A row of table "WINERY_SPONSORSHIP". */
public class WinerySponsorship {
    private Long id;
    private Long wineryId;

    public WinerySponsorship() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getWineryId() {
        return wineryId;
    }

    public void setWineryId(Long wineryId) {
        this.wineryId = wineryId;
    }
}
