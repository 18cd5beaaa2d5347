/*
 * Builds test PNG files and helps tests wait on background work. A 24 by 32 image filled with one
 * colour is encoded by ImageIO. Then one tEXt chunk keyed "Line" is spliced in for each given
 * line, in order, right after the header chunk, so the picture carries its text as metadata.
 * idleUntil lets tests wait on work that finishes by posting to the Robolectric main looper.
 */
package soltator.web.app;

import android.os.Looper;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;
import java.util.zip.CRC32;

import javax.imageio.ImageIO;

import static org.robolectric.Shadows.shadowOf;

/** Test pictures of wine labels and lists: a small PNG of one colour whose text chunks hold its lines. */
final class LabelPhotos {

    static File write(File dir, Color colour, String... lines) throws IOException {
        BufferedImage image = new BufferedImage(24, 32, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 32; y++) {
            for (int x = 0; x < 24; x++) {
                image.setRGB(x, y, colour.getRGB());
            }
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        byte[] plain = png.toByteArray();
        ByteArrayOutputStream chunks = new ByteArrayOutputStream();
        for (String line : lines) {
            byte[] data = ("Line\0" + line).getBytes(StandardCharsets.ISO_8859_1);
            ByteArrayOutputStream chunk = new ByteArrayOutputStream();
            // Big-endian four-byte length of the data alone, with only the low two bytes filled;
            // for "Rioja" the data is "Line", a zero byte and five letters, so 10 bytes.
            chunk.write(new byte[] {0, 0, (byte) (data.length >> 8), (byte) data.length});
            chunk.write("tEXt".getBytes(StandardCharsets.ISO_8859_1));
            chunk.write(data);
            CRC32 crc = new CRC32();
            // The CRC spans the chunk type and data and skips the four length bytes: it starts at
            // offset 4 and covers 4 plus the data length, so 14 bytes for the 10-byte example.
            crc.update(chunk.toByteArray(), 4, 4 + data.length);
            long c = crc.getValue();
            chunk.write(new byte[] {(byte) (c >> 24), (byte) (c >> 16), (byte) (c >> 8), (byte) c});
            chunks.write(chunk.toByteArray());
        }
        // After the signature (8 bytes) and the IHDR chunk (25 bytes).
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(plain, 0, 33);
        out.write(chunks.toByteArray());
        out.write(plain, 33, plain.length - 33);
        // nanoTime in the name keeps files from repeated calls into one directory apart.
        File file = new File(dir, "label-" + System.nanoTime() + ".png");
        Files.write(file.toPath(), out.toByteArray());
        return file;
    }

    /** Runs the main looper until the condition holds (background work posts to it), at most 10 s. */
    static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 50 ms. The condition is checked before each round, and running out
        // of rounds returns without failing, so the caller's assertions report it.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // One more idle runs anything posted after the condition turned true.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
