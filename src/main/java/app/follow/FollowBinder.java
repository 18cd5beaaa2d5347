package app.follow;

/** The follow row of a suggestions list. */
public class FollowBinder {
    /** The row's view type. */
    public static final int TYPE = 7;
}
