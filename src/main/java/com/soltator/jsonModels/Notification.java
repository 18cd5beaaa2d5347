package com.soltator.jsonModels;

/**
 * One kind of notification the user can get, and whether it is on.
 */
public class Notification {
    public String id;
    public String name;
    public boolean enabled;
}
