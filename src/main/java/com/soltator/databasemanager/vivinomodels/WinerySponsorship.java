/*
 * Holds one WINERY_SPONSORSHIP row: an id, the winery id, an image id, a language, an extract and
 * content.
 */
package com.soltator.databasemanager.vivinomodels;

/** A row of table "WINERY_SPONSORSHIP". */
public class WinerySponsorship {
    private Long id;
    private Long wineryId;
    private String image_id;
    private String language;
    private String extract;
    private String content;

    public WinerySponsorship() {
    }

    /**
     * This constructor is the only way to set image_id, language, extract and content, since those
     * four have getters but no setters. id and wineryId can also change later through their
     * setters.
     */
    public WinerySponsorship(Long id, Long wineryId, String image_id, String language, String extract, String content) {
        this.id = id;
        this.wineryId = wineryId;
        this.image_id = image_id;
        this.language = language;
        this.extract = extract;
        this.content = content;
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

    public String getImage_id() {
        return image_id;
    }

    public String getLanguage() {
        return language;
    }

    public String getExtract() {
        return extract;
    }

    public String getContent() {
        return content;
    }
}
