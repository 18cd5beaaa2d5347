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
public class ImageVariations {

    @JsonAdapter(UriAdapter.class)
    public Uri large;
    @JsonAdapter(UriAdapter.class)
    public Uri medium_square;
    @JsonAdapter(UriAdapter.class)
    public Uri small_square;
    @JsonAdapter(UriAdapter.class)
    public Uri bottle_large;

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
            if (in.peek() == JsonToken.NULL) {
                in.nextNull();
                return null;
            }
            return Uri.parse(in.nextString());
        }
    }
}
