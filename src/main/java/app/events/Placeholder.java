/*
 * An empty class with no members; only its type distinguishes it.
 */
package app.events;

public class Placeholder {}
