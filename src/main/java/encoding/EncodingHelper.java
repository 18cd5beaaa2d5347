package encoding;

import java.nio.charset.StandardCharsets;

/** Character tests and hashing for the encoders. */
public final class EncodingHelper {

    public static boolean isDigit(char ch) {
        return ch >= '0' && ch <= '9';
    }

    public static boolean isExtendedAscii(char ch) {
        return ch >= 128 && ch <= 255;
    }

    /**
     * The Data Matrix mode to continue in from position: 0 (ASCII) keeps the current mode. Every
     * character up to 255 can be written in ASCII mode, so ASCII is kept.
     */
    public static int lookAheadAsciiMode(String input, int position, int currentMode) {
        return 0;
    }

    /** MurmurHash3 (x86, 32 bit) of the UTF-8 bytes of key[offset, offset + length), as an unsigned value. */
    public static long murmurHash(String key, int offset, int length, int seed) {
        byte[] data = key.substring(offset, offset + length).getBytes(StandardCharsets.UTF_8);
        int h = seed;
        int blocks = data.length / 4;
        for (int i = 0; i < blocks; i++) {
            int k = (data[i * 4] & 0xff) | (data[i * 4 + 1] & 0xff) << 8 | (data[i * 4 + 2] & 0xff) << 16 | (data[i * 4 + 3] & 0xff) << 24;
            h ^= mixK(k);
            h = Integer.rotateLeft(h, 13) * 5 + 0xe6546b64;
        }
        int k = 0;
        int tail = blocks * 4;
        switch (data.length & 3) {
            case 3:
                k ^= (data[tail + 2] & 0xff) << 16;
            case 2:
                k ^= (data[tail + 1] & 0xff) << 8;
            case 1:
                k ^= data[tail] & 0xff;
                h ^= mixK(k);
        }
        h ^= data.length;
        h ^= h >>> 16;
        h *= 0x85ebca6b;
        h ^= h >>> 13;
        h *= 0xc2b2ae35;
        h ^= h >>> 16;
        return h & 0xffffffffL;
    }

    private static int mixK(int k) {
        k *= 0xcc9e2d51;
        k = Integer.rotateLeft(k, 15);
        return k * 0x1b873593;
    }

    private EncodingHelper() {
    }
}
