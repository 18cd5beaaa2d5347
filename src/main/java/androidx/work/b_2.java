package androidx.work;

/**
 * WorkManager's Data under its shrunk name: c is the empty input.
 */
public final class b_2 {
    public static final Data c = Data.EMPTY;
}
