package app.core;

/** The user asked a list for its action (its button or empty state). */
public class ActionEvent {
}
