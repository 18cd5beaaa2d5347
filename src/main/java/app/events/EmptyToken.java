/*
 * A class with no members; instances carry no data, only their type and identity.
 */
package app.events;

public class EmptyToken {}
