package com.soltator.restmanager.vivinomodels;

public class VintageBackend {
    public Long id;
    public Long wine_id;
    public String year;
    public String name;
}
