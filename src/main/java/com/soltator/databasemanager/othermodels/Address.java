package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

public class Address implements Serializable {
    public String country;
    public String state;
    public String street;
    public String street2;
    public String zip;
    public String city;

    /** The state's name for a state code, or the code itself. */
    public static String getStateName(String code) {
        return code;
    }

    /** The state's code for a state name, or the name itself. */
    public static String getStateCode(String name) {
        return name;
    }

    public Address() {
    }

    public String getStreet() {
        return street;
    }

    public String getStreet2() {
        return street2;
    }

    public String getZip() {
        return zip;
    }

    public String getCity() {
        return city;
    }

    public String getState() {
        return state;
    }

    public String getCountry() {
        return country;
    }
}
