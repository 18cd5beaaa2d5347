package camera;

/** What the camera scans: a wine label or a wine list. */
public enum Resource {
    LABEL, WINE_LIST
}
