package com.soltator.jsonModels;

import java.util.List;

/**
 * The shipments of a wine-club subscription.
 */
public class Shipments {

    public List<Object> shipments;
}
