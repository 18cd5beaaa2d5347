package com.soltator.restmanager.vivinomodels;

/**
 * A user as the REST service sends it.
 */
public class UserBackend {

    public Long id;
    public String email;
    public String alias;
    public String seo_name;
    public String bio;
    public String website;
    public String country;
    public String state;
    public boolean is_featured;

    public Long getId() {
        return id;
    }

    public String getAlias() {
        return alias;
    }

    public String getBio() {
        return bio;
    }

    public String getWebsite() {
        return website;
    }

    public boolean getIs_featured() {
        return is_featured;
    }
}
