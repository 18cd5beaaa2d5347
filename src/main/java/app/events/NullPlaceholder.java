/*
 * Declares an empty class; instances carry no data beyond their type.
 */
package app.events;

public class NullPlaceholder {}
