/*
 * Gathers the filter values of one wine explorer search. It holds lists of style, region, bottle
 * size, grape and food pairing ids, wine types, country codes and years, plus an average rating,
 * the wsa flag and year, a natural flag, a price range and its currency. Every field starts null
 * and is read or written only through its getter and setter pair. No method checks or combines the
 * values.
 */
package com.soltator.databasemanager.vivinomodels;

import com.soltator.databasemanager.othermodels.WineType;
import java.util.ArrayList;

public class WineExplorerSearch {
    /**
     * Each list setter keeps the caller's ArrayList object, and each getter hands back that same
     * object, so changing the list after setting it changes this search too.
     */
    private ArrayList<Long> wine_style_ids;
    private ArrayList<Long> region_ids;
    private ArrayList<Long> bottle_size_ids;
    private ArrayList<WineType> wine_types;
    private ArrayList<String> country_codes;
    private ArrayList<Long> grape_ids;
    private ArrayList<Long> food_pairing_ids;
    /**
     * Boxed types let every filter, including the Float and Boolean ones, stay null when unset
     * instead of taking 0 or false.
     */
    private Float average_rating;
    private ArrayList<Integer> wine_years;
    private Boolean wsa;
    /**
     * wsa_year is an Integer kept apart from the wsa Boolean, so setting one does not touch the
     * other.
     */
    private Integer wsa_year;
    private Boolean natural;
    /**
     * Both bounds are stored as given. A search can carry one, both or neither, since each is a
     * separate nullable Float.
     */
    private Float price_range_minimum;
    private Float price_range_maximum;
    private String currency;

    public WineExplorerSearch() {
    }

    public ArrayList<Long> getWine_style_ids() {
        return wine_style_ids;
    }

    public void setWine_style_ids(ArrayList<Long> wine_style_ids) {
        this.wine_style_ids = wine_style_ids;
    }

    public ArrayList<Long> getRegion_ids() {
        return region_ids;
    }

    public void setRegion_ids(ArrayList<Long> region_ids) {
        this.region_ids = region_ids;
    }

    public ArrayList<Long> getBottle_size_ids() {
        return bottle_size_ids;
    }

    public void setBottle_size_ids(ArrayList<Long> bottle_size_ids) {
        this.bottle_size_ids = bottle_size_ids;
    }

    public ArrayList<WineType> getWine_types() {
        return wine_types;
    }

    public void setWine_types(ArrayList<WineType> wine_types) {
        this.wine_types = wine_types;
    }

    public ArrayList<String> getCountry_codes() {
        return country_codes;
    }

    public void setCountry_codes(ArrayList<String> country_codes) {
        this.country_codes = country_codes;
    }

    public ArrayList<Long> getGrape_ids() {
        return grape_ids;
    }

    public void setGrape_ids(ArrayList<Long> grape_ids) {
        this.grape_ids = grape_ids;
    }

    public ArrayList<Long> getFood_pairing_ids() {
        return food_pairing_ids;
    }

    public void setFood_pairing_ids(ArrayList<Long> food_pairing_ids) {
        this.food_pairing_ids = food_pairing_ids;
    }

    public Float getAverage_rating() {
        return average_rating;
    }

    public void setAverage_rating(Float average_rating) {
        this.average_rating = average_rating;
    }

    public ArrayList<Integer> getWine_years() {
        return wine_years;
    }

    public void setWine_years(ArrayList<Integer> wine_years) {
        this.wine_years = wine_years;
    }

    public Boolean getWsa() {
        return wsa;
    }

    public void setWsa(Boolean wsa) {
        this.wsa = wsa;
    }

    public Integer getWsa_year() {
        return wsa_year;
    }

    public void setWsa_year(Integer wsa_year) {
        this.wsa_year = wsa_year;
    }

    public Boolean getNatural() {
        return natural;
    }

    public void setNatural(Boolean natural) {
        this.natural = natural;
    }

    public Float getPrice_range_minimum() {
        return price_range_minimum;
    }

    public void setPrice_range_minimum(Float price_range_minimum) {
        this.price_range_minimum = price_range_minimum;
    }

    public Float getPrice_range_maximum() {
        return price_range_maximum;
    }

    public void setPrice_range_maximum(Float price_range_maximum) {
        this.price_range_maximum = price_range_maximum;
    }

    public String getCurrency() {
        return currency;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }
}
