/*
 * Part of the REST server stand-in (stubs/server): matches an uploaded label photo to a vintage.
 * The words on the label are the PNG's text chunks (what a text reader would find on it), or the
 * words a camera's photo shows in its pixels (PrintedText); a photo that is not a picture is
 * unusable, a very dark one is too dark.
 */
package soltator.web.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.soltator.android.camera.PrintedText;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

import javax.imageio.ImageIO;

public class LabelMatcher {

    public static class Result {
        public final String status;
        public final Long vintageId;

        Result(String status, Long vintageId) {
            this.status = status;
            this.vintageId = vintageId;
        }
    }

    /** Mean brightness (0-255) under which a photo is too dark to read. */
    static final int DARK = 24;

    public static Result match(byte[] photo, JsonArray vintages, JsonArray wines) {
        BufferedImage image = null;
        try {
            image = photo == null ? null : ImageIO.read(new ByteArrayInputStream(photo));
        } catch (IOException e) {
            image = null;
        }
        if (image == null) {
            return new Result("Unusable", null);
        }
        if (brightness(image) < DARK) {
            return new Result("UnusableDark", null);
        }
        int[] pixels = image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth());
        String printed = PrintedText.read(pixels, image.getWidth(), image.getHeight());
        Long vintageId = matchText(labelText(photo) + " " + (printed == null ? "" : printed), vintages, wines);
        return vintageId == null ? new Result("NotFound", null) : new Result("Matched", vintageId);
    }

    /** The vintage of the wine whose whole name is in the text; the year picks it, else the latest. */
    public static Long matchText(String text, JsonArray vintages, JsonArray wines) {
        Set<String> words = words(text);
        JsonObject best = null;
        int bestScore = 0;
        for (JsonElement e : vintages) {
            JsonObject vintage = e.getAsJsonObject();
            JsonObject wine = null;
            for (JsonElement w : wines) {
                if (w.getAsJsonObject().get("id").getAsLong() == vintage.get("wine_id").getAsLong()) {
                    wine = w.getAsJsonObject();
                }
            }
            if (wine == null || !words.containsAll(words(wine.get("name").getAsString()))) {
                continue;
            }
            int score = words(wine.get("name").getAsString()).size() * 2 + (words.contains(vintage.get("year").getAsString()) ? 1 : 0);
            if (score > bestScore || (score == bestScore && best != null
                    && vintage.get("year").getAsString().compareTo(best.get("year").getAsString()) > 0)) {
                best = vintage;
                bestScore = score;
            }
        }
        return best == null ? null : best.get("id").getAsLong();
    }

    static int brightness(BufferedImage image) {
        long sum = 0;
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                int rgb = image.getRGB(x, y);
                sum += (((rgb >> 16) & 255) * 299 + ((rgb >> 8) & 255) * 587 + (rgb & 255) * 114) / 1000;
            }
        }
        return (int) (sum / ((long) image.getWidth() * image.getHeight()));
    }

    /** The text of a PNG's tEXt chunks (keyword and value), or "" for another format. */
    static String labelText(byte[] png) {
        StringBuilder text = new StringBuilder();
        int at = 8;
        while (png.length > 8 && png[1] == 'P' && at + 8 <= png.length) {
            int length = ((png[at] & 255) << 24) | ((png[at + 1] & 255) << 16) | ((png[at + 2] & 255) << 8) | (png[at + 3] & 255);
            String type = new String(png, at + 4, 4, StandardCharsets.ISO_8859_1);
            if (length < 0 || at + 12 + length > png.length) {
                break;
            }
            if (type.equals("tEXt")) {
                text.append(new String(png, at + 8, length, StandardCharsets.ISO_8859_1).replace('\0', ' ')).append(' ');
            }
            at += 12 + length;
        }
        return text.toString();
    }

    static Set<String> words(String text) {
        return new HashSet<>(Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+")));
    }
}
