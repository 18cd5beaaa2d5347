package textrange;

/** Packs a text range into one long: start in the high 32 bits, end in the low 32. */
public final class TextRangePacker {

    public static long pack(int start, int end) {
        return ((long) start << 32) | (end & 0xffffffffL);
    }

    private TextRangePacker() {
    }
}
