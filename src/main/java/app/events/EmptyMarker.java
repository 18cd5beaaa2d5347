/*
 * Declares a class with no fields or methods, so instances differ only by identity.
 */
package app.events;

public class EmptyMarker {}
