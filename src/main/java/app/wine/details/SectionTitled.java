package app.wine.details;

/**
 * A wine page section with a title above its rows.
 */
public interface SectionTitled {
    int getTitleResId(Integer group);
}
