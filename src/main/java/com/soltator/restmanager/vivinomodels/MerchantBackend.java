package com.soltator.restmanager.vivinomodels;

public class MerchantBackend {

    public Long id;
    public String name;
    public String country;
    public Integer status;

    public Long getId() {
        return id;
    }

    public int getStatus() {
        return status != null ? status : 0;
    }
}
