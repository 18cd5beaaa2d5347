package styles;

/** The kinds a style search lists: wine styles, regions and grapes. */
public enum WineStyleType {
    WINE_STYLE, REGION, GRAPE
}
