/*
 * Part of the camera and text-recognition stand-ins (CameraController, TextReader and the server
 * stand-in's label matcher): the words of a label as a photo shows them. A real photo shows the
 * printed words in its pixels, and a text reader finds them again after the photo is re-encoded.
 * Here a line of words is drawn as rows of 8-pixel blocks, one character a row: a bit is a pair of
 * blocks, the marked one first for 1. A marked block is the picture's colour moved 40 levels
 * towards grey, which a JPEG keeps; a first row holds MARK, so a plain picture reads as no text.
 */
package com.soltator.android.camera;

import java.nio.charset.StandardCharsets;
import java.util.List;

public final class PrintedText {

    static final int BLOCK = 8;
    public static final int WIDTH = 16 * BLOCK;
    static final int MARK = 0xA5;

    /** The pixels (ARGB, WIDTH wide) of the lines, joined by '\n', on the colour. */
    public static int[] draw(List<String> lines, int colour) {
        byte[] text = String.join("\n", lines).getBytes(StandardCharsets.ISO_8859_1);
        int rows = text.length + 1;
        int[] pixels = new int[WIDTH * rows * BLOCK];
        int marked = shifted(colour);
        for (int row = 0; row < rows; row++) {
            int value = row == 0 ? MARK : text[row - 1] & 255;
            for (int bit = 0; bit < 8; bit++) {
                boolean one = (value >> (7 - bit) & 1) == 1;
                fill(pixels, row, bit * 2, one ? marked : colour);
                fill(pixels, row, bit * 2 + 1, one ? colour : marked);
            }
        }
        return pixels;
    }

    /** The lines drawn in the pixels, joined by '\n'; null when they hold none. */
    public static String read(int[] pixels, int width, int height) {
        if (width != WIDTH || height % BLOCK != 0 || height < 2 * BLOCK) {
            return null;
        }
        byte[] text = new byte[height / BLOCK - 1];
        Boolean markedLighter = null;
        for (int row = 0; row <= text.length; row++) {
            int value = 0;
            for (int bit = 0; bit < 8; bit++) {
                int first = luminance(pixels, row, bit * 2);
                int second = luminance(pixels, row, bit * 2 + 1);
                if (Math.abs(first - second) < 20) {
                    return null;
                }
                value = value << 1 | (first > second ? 1 : 0);
            }
            if (row == 0) {
                // The marked blocks are lighter on a dark picture, darker on a light one.
                if (value != MARK && value != (~MARK & 255)) {
                    return null;
                }
                markedLighter = value == MARK;
            } else {
                text[row - 1] = (byte) (markedLighter ? value : ~value);
            }
        }
        return new String(text, StandardCharsets.ISO_8859_1);
    }

    static int shifted(int colour) {
        int step = luminance(colour) < 128 ? 40 : -40;
        int r = (colour >> 16 & 255) + step;
        int g = (colour >> 8 & 255) + step;
        int b = (colour & 255) + step;
        return 0xFF000000 | clamp(r) << 16 | clamp(g) << 8 | clamp(b);
    }

    static int clamp(int level) {
        return Math.max(0, Math.min(255, level));
    }

    static void fill(int[] pixels, int row, int column, int colour) {
        for (int y = row * BLOCK; y < (row + 1) * BLOCK; y++) {
            for (int x = column * BLOCK; x < (column + 1) * BLOCK; x++) {
                pixels[y * WIDTH + x] = colour;
            }
        }
    }

    /** The mean luminance of a block's middle (its edges blur in a JPEG). */
    static int luminance(int[] pixels, int row, int column) {
        int sum = 0;
        for (int y = row * BLOCK + 2; y < (row + 1) * BLOCK - 2; y++) {
            for (int x = column * BLOCK + 2; x < (column + 1) * BLOCK - 2; x++) {
                sum += luminance(pixels[y * WIDTH + x]);
            }
        }
        return sum / ((BLOCK - 4) * (BLOCK - 4));
    }

    static int luminance(int colour) {
        return ((colour >> 16 & 255) * 299 + (colour >> 8 & 255) * 587 + (colour & 255) * 114) / 1000;
    }
}
