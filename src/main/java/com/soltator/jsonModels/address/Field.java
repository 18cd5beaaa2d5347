package com.soltator.jsonModels.address;

/**
 * One field of an address form: its input type, an input mask and its longest length.
 */
public class Field {

    public Type type;
    public String mask;
    public Integer max_length;

    public enum Type {
        PHONE,
        NUMERICAL
    }
}
