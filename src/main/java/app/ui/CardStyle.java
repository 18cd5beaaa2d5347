package app.ui;

/** How much of an activity a feed card shows. */
public enum CardStyle {
    SHORT, FULL
}
