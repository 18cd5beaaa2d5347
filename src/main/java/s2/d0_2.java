package s2;

/**
 * ViewPropertyAnimatorCompat under a shrunk name: the animator ViewCompat keeps for a view.
 */
public final class d0_2 {
}
