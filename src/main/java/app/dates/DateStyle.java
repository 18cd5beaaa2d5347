package app.dates;

/** How long a shown date is: SHORT is a numeric date. */
public enum DateStyle {
    SHORT
}
