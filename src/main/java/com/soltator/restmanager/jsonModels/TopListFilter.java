package com.soltator.restmanager.jsonModels;

/**
 * Which vintages a top list is asked for.
 */
public enum TopListFilter {
    VC
}
