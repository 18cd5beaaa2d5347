package app.tracking;

/**
 * Why the current user entered the app, kept by MyApplication.setEntryReason.
 */
public enum EntryReason {
    REGISTRATION
}
