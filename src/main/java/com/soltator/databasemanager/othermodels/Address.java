package com.soltator.databasemanager.othermodels;

import java.io.Serializable;

public class Address implements Serializable {
    public String country;
    public String state;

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
}
