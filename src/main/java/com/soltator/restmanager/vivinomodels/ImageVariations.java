/*
 * Holds the URIs of four image sizes. Gson fills them through UriAdapter, which reads and writes
 * each Uri as a JSON string or null. Java serialization carries the same four fields as strings
 * through writeObject and readObject, which must keep the order large, medium_square,
 * small_square, bottle_large.
 */
package com.soltator.restmanager.vivinomodels;

import android.net.Uri;

import com.google.gson.TypeAdapter;
import com.google.gson.annotations.JsonAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;

/**
 * The URLs of an image's sizes.
 */
public class ImageVariations implements java.io.Serializable {

    @JsonAdapter(UriAdapter.class)
    public Uri large;
    @JsonAdapter(UriAdapter.class)
    public Uri medium_square;
    @JsonAdapter(UriAdapter.class)
    public Uri small_square;
    @JsonAdapter(UriAdapter.class)
    public Uri bottle_large;

    /** A Uri is not Serializable: the sizes travel as their strings (a card in an Intent); Gson reads the fields. */
    private void writeObject(java.io.ObjectOutputStream out) throws IOException {
        for (Uri uri : new Uri[] {large, medium_square, small_square, bottle_large}) {
            out.writeObject(uri != null ? uri.toString() : null);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Exactly four objects are read, one for each entry writeObject wrote, so adding a size
        // field means changing both methods.
        Uri[] uris = new Uri[4];
        for (int i = 0; i < uris.length; i++) {
            Object value = in.readObject();
            // A null written for a missing size comes back as null and is never parsed.
            uris[i] = value != null ? Uri.parse((String) value) : null;
        }
        large = uris[0];
        medium_square = uris[1];
        small_square = uris[2];
        bottle_large = uris[3];
    }

    /**
     * Reads and writes a Uri as its string.
     */
    public static class UriAdapter extends TypeAdapter<Uri> {
        @Override
        public void write(JsonWriter out, Uri value) throws IOException {
            out.value(value == null ? null : value.toString());
        }

        @Override
        public Uri read(JsonReader in) throws IOException {
            // A JSON null is consumed with nextNull so the reader moves past it; calling
            // nextString on a null token would throw.
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return Uri.parse(in.nextString());
        }
    }
}
