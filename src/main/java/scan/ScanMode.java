package scan;

/**
 * What the camera scans: one label, a wine list, or labels to compare.
 */
public enum ScanMode {
    SINGLE, WINE_LIST, QUICK_COMPARE
}
