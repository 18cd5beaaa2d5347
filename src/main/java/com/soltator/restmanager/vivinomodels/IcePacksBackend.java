package com.soltator.restmanager.vivinomodels;

public class IcePacksBackend {

    /** An ice pack price, for orders of up to bottles_ceiling bottles. */
    public static class Price {
        public int bottles_ceiling;
    }
}
