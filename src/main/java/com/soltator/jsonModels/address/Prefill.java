package com.soltator.jsonModels.address;

import java.util.HashMap;

/**
 * The shipping and billing addresses a form starts with.
 */
public class Prefill {

    public Entry shipping;
    public Entry billing;

    public static class Entry {
        public HashMap<String, String> address;
    }
}
