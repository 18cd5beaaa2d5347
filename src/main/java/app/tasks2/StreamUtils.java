/*
 * Reads a stream whole into a byte array, and wraps a stream so that reading stops after a set
 * number of bytes.
 */
package app.tasks2;

import java.io.ByteArrayOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** Stream reading helpers. */
public final class StreamUtils {

    /**
     * Reads up to 8192 bytes at a time until the stream reports its end, and leaves the stream
     * open for the caller to close.
     */
    public static byte[] toByteArray(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** A stream that ends after limit bytes of the one it wraps. */
    public static final class LimitedInputStream extends FilterInputStream {

        /**
         * Bytes still allowed. Once this reaches 0, every later read reports the end without
         * touching the wrapped stream.
         */
        private long left;

        public LimitedInputStream(InputStream in, long limit) {
            super(in);
            this.left = limit;
        }

        @Override
        public int read() throws IOException {
            if (left <= 0) {
                return -1;
            }
            int b = in.read();
            if (b != -1) {
                left--;
            }
            return b;
        }

        @Override
        public int read(byte[] buffer, int offset, int length) throws IOException {
            if (left <= 0) {
                return -1;
            }
            // The request is cut to what is left: with limit 10 and an 8192-byte buffer, at most
            // 10 bytes are read. The cast cannot overflow, because the minimum is at most length,
            // an int.
            int n = in.read(buffer, offset, (int) Math.min(length, left));
            // Only a positive count lowers left; a count of 0 or the end marker -1 leaves it as it
            // is.
            if (n > 0) {
                left -= n;
            }
            return n;
        }
    }

    private StreamUtils() {
    }
}
