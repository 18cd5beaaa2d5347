package go;

/** Where a paged list's loading stands. */
public enum LoadState {
    RUNNING, SUCCESS, FAILED
}
