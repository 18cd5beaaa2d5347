/*
 * Small mappers shared as static instances: one turns an error into an empty list, one advances a
 * cursor, one serializes a message to bytes, one reads the target SDK, one parses a JSON value,
 * and one turns a database-open timeout into StoreTimeoutException. Only apply depends on kind;
 * map, extract and parse behave the same on every instance.
 */
package app.feed.handlers;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.util.JsonReader;

import app.errors.StoreTimeoutException;
import app.images.ImageLoader;
import app.info.ContextValue;
import app.messages.Message;
import app.output.OutputWriter;
import app.report.ReportJsonParser;
import app.rx.Mapper;
import app.transport.Transformer;

import java.io.IOException;
import java.util.Collections;
import java.util.Objects;

public final class ResultMapper implements EventStore.Function, ContextValue.Extractor, ReportJsonParser.ObjectParser, Transformer, Mapper, ImageLoader.Callback {

    public static final ResultMapper EMPTY_LIST_ON_ERROR = new ResultMapper(1);
    public static final ResultMapper TIMEOUT_ERROR = new ResultMapper(0);
    public static final ResultMapper CURSOR_HAS_NEXT = new ResultMapper(1);
    public static final ResultMapper BYTES_FROM_MESSAGE = new ResultMapper(4);
    public static final ResultMapper TARGET_SDK_VERSION = new ResultMapper(5);
    public static final ResultMapper JSON_READER_PARSE = new ResultMapper(6);
    /** Selects which mapping {@link #apply} performs. */
    public final int kind;

    public ResultMapper(int i) {
        this.kind = i;
    }

    /**
     * Ignores the error and yields an empty list, so the caller receives no items instead of the
     * error.
     */
    @Override
    public final Object map(Object obj) {
        Throwable error = (Throwable) obj;
        return Collections.emptyList();
    }

    @Override
    public final Object apply(Object obj) {
        switch (this.kind) {
            // Never returns: always throws, keeping the original error as the cause.
            case 0: {
                Throwable error = (Throwable) obj;
                throw new StoreTimeoutException("Timed out while trying to open db.", error);
            }
            case 1:
                return Boolean.valueOf(((Cursor) obj).moveToNext());
            // Any kind other than 0 or 1 serializes the message into an array sized exactly to its
            // serialized size. Space left after writeTo means the reported size and the written
            // bytes disagree, and this is raised as IllegalStateException.
            default: {
                Message message = (Message) obj;
                Objects.requireNonNull(message);
                try {
                    int size = message.getSerializedSize();
                    byte[] bytes = new byte[size];
                    OutputWriter.ArrayWriter writer = new OutputWriter.ArrayWriter(bytes, 0, size);
                    message.writeTo(writer);
                    if (writer.spaceLeft() != 0) {
                        throw new IllegalStateException("Did not write as much data as expected.");
                    }
                    return bytes;
                } catch (IOException e) {
                    // An IOException from the writer is rethrown unchecked, using the message's
                    // own error description for the "byte array" target.
                    throw new RuntimeException(message.describeError("byte array"), e);
                }
            }
        }
    }

    @Override
    public final String extract(Object obj) {
        ApplicationInfo applicationInfo = ((Context) obj).getApplicationInfo();
        // Returns the empty string when no ApplicationInfo is available; otherwise it returns the
        // target SDK number as text, e.g. 33 becomes "33".
        return applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return ReportJsonParser.readValue(jsonReader);
    }
}
