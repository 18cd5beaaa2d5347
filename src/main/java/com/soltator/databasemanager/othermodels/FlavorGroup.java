package com.soltator.databasemanager.othermodels;

/** A group of flavour keywords (citrus, oak ...); the review screen groups its flavours by it. */
public class FlavorGroup {
    public long id;
    public String name;

    @Override
    public boolean equals(Object other) {
        return other instanceof FlavorGroup && ((FlavorGroup) other).id == id;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(id);
    }
}
