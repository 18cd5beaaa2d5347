package app.filters;

/**
 * Keys of a rating list's sort and filter selection (extra "sort_and_filter_selection"), each
 * holding its chosen values as strings.
 */
public enum FilterType {
    SORT
}
