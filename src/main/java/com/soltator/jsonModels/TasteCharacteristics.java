/*
 * Declares no fields or methods, so an instance carries no data.
 */
package com.soltator.jsonModels;

public class TasteCharacteristics {
}
