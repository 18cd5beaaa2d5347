/*
 * Six wine kinds, and the declaration order fixes each constant's ordinal.
 */
package com.soltator.databasemanager.othermodels;

public enum WineType {
    Red, White, Sparkling, Rose, Dessert, Fortified
}
