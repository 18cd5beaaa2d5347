package states;

/**
 * Where a load started by a screen stands.
 */
public enum LoadState {
    RUNNING,
    SUCCESS,
    FAILED
}
