/*
 * Copies message bytes into a window of a caller's array: the array writer starts at the given
 * offset, moves its position forward after each write and refuses any write larger than the room
 * left.
 */
package app.output;

import java.io.IOException;

/** Where a message's bytes are written. */
public abstract class OutputWriter {
    public abstract void write(byte[] bytes, int offset, int length) throws IOException;

    /** Writes into a fixed part of an array, failing once it is full. */
    public static class ArrayWriter extends OutputWriter {
        public final byte[] buffer;
        public final int limit;
        public int position;

        public ArrayWriter(byte[] buffer, int offset, int length) {
            this.buffer = buffer;
            this.position = offset;
            this.limit = offset + length;
        }

        @Override
        public void write(byte[] bytes, int offset, int length) throws IOException {
            // A write that doesn't fit throws before copying, leaving buffer and position as they
            // were; e.g. limit 10, position 8: length 3 fails with 2 left.
            if (length > spaceLeft()) {
                throw new IOException("Out of space: " + length + " bytes, " + spaceLeft() + " left");
            }
            System.arraycopy(bytes, offset, buffer, position, length);
            position += length;
        }

        public int spaceLeft() {
            return limit - position;
        }
    }
}
