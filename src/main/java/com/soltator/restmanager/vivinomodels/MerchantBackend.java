package com.soltator.restmanager.vivinomodels;

/**
 * A merchant as the REST service sends it.
 */
public class MerchantBackend {

    public long id;
    public String name;
    public String country;
    public boolean hidden;
    public int status;

    public Long getId() {
        return id;
    }

    public int getStatus() {
        return status;
    }
}
