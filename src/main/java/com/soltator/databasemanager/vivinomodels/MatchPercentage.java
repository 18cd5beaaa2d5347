/*
 * Declares no fields or methods, so its instances hold no state.
 */
package com.soltator.databasemanager.vivinomodels;

public class MatchPercentage {
}
