package text;

/** Reads a text range packed by TextRangePacker; start and end may come in either order. */
public final class TextRanges {

    public static int start(long range) {
        return Math.min((int) (range >> 32), (int) range);
    }

    public static int end(long range) {
        return Math.max((int) (range >> 32), (int) range);
    }

    public static int length(long range) {
        return end(range) - start(range);
    }

    /** True when other lies wholly inside range. */
    public static boolean contains(long range, long other) {
        return start(range) <= start(other) && end(other) <= end(range);
    }

    private TextRanges() {
    }
}
