package offsets;

/** An x/y offset packed into one long, as CommonUtils.packFloats makes it. */
public final class PackedOffset {

    public static final Companion Companion = new Companion();

    public static final class Companion {

        private Companion() {
        }
    }

    private PackedOffset() {
    }
}
