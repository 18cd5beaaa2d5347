package com.soltator.databasemanager.othermodels;

import android.content.res.Resources;

import java.io.Serializable;

import soltator.web.app.R;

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

    /** The US state's name for its code, or the code itself. */
    public static String getStateName(String code, Resources resources) {
        String[] codes = resources.getStringArray(R.array.us_state_codes);
        for (int i = 0; i < codes.length; i++) {
            if (codes[i].equalsIgnoreCase(code)) {
                return resources.getStringArray(R.array.us_state_names)[i];
            }
        }
        return code;
    }

    /** The US state's code for its name (or code), or the value itself. */
    public static String getStateCode(String name, Resources resources) {
        String[] names = resources.getStringArray(R.array.us_state_names);
        for (int i = 0; i < names.length; i++) {
            if (names[i].equalsIgnoreCase(name)) {
                return resources.getStringArray(R.array.us_state_codes)[i];
            }
        }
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
