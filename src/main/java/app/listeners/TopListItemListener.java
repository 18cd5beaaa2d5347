package app.listeners;

/**
 * The screen showing a top list's rows.
 */
public interface TopListItemListener {
}
