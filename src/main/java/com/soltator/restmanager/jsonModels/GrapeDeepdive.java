package com.soltator.restmanager.jsonModels;

/**
 * A grape's details; color is the grape's wine type id.
 */
public class GrapeDeepdive {

    public int color;
}
