/*
 * A class with no members that differs from the other empty classes only by its type.
 */
package app.events;

public class EmptyState {}
