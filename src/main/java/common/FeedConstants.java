package common;

/** View type of a story in the feed. */
public class FeedConstants {
    public static final int VIEW_TYPE = 1;
}
