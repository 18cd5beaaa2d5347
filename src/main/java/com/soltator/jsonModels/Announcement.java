/*
 * An empty model type that declares no fields or methods.
 */
package com.soltator.jsonModels;

public class Announcement {
}
