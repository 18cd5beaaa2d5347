package com.soltator.retrofit;

/**
 * What a vintage's top-list entries include.
 */
public enum TopListInclude {
    reference,
    full
}
