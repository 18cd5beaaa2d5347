/*
 * Four shared instances, all built the same way, with each method behaving the same on every
 * instance. convert maps an enum constant to its serialized name, apply turns a lock timeout into
 * StoreTimeoutException, extract reads the installer package, parse reads one entry, and handle
 * does nothing.
 */
package app.feed.handlers;

import android.content.Context;
import android.util.JsonReader;

import app.components.Deferred;
import app.components.Provider;
import app.convert.Converter;
import app.errors.StoreTimeoutException;
import app.info.ContextValue;
import app.report.ReportJsonParser;

import com.google.firebase.FirebaseCommonRegistrar;
import com.google.gson.annotations.SerializedName;

public final class ValueConverter implements EventStore.Function, ContextValue.Extractor, Deferred.Handler, ReportJsonParser.ObjectParser, Converter {

    public static final ValueConverter ENUM_NAME = new ValueConverter();
    public static final ValueConverter INSTALLER_PACKAGE = new ValueConverter();
    public static final ValueConverter JSON_PARSE = new ValueConverter();
    public static final ValueConverter LOCK_TIMEOUT = new ValueConverter();

    /** Returns the enum's {@link SerializedName} value, falling back to its string form. */
    @Override
    public final Object convert(Object obj) {
        // getField finds the public static field each enum constant has under its own name. When
        // the annotation is absent, getAnnotation returns null and value() throws
        // NullPointerException, which the catch turns into the toString fallback.
        Enum value = (Enum) obj;
        Object result = value;
        try {
            result = result.getClass().getField(value.name()).getAnnotation(SerializedName.class).value();
        } catch (NoSuchFieldException | NullPointerException e) {
            try {
                result = value.toString();
            } catch (NullPointerException e2) {
                result = null;
            }
        }
        return result;
    }

    /**
     * Never returns: always throws, keeping the original error as the cause.
     */
    @Override
    public final Object apply(Object obj) {
        Throwable error = (Throwable) obj;
        throw new StoreTimeoutException("Timed out while trying to acquire the lock.", error);
    }

    @Override
    public final String extract(Object obj) {
        Context context = (Context) obj;
        String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
        // Without a recorded installer the result is the empty string; otherwise the installer
        // package name is passed through FirebaseCommonRegistrar.a.
        return installerPackageName != null ? FirebaseCommonRegistrar.a(installerPackageName) : "";
    }

    @Override
    public final Object parse(JsonReader jsonReader) {
        return ReportJsonParser.readEntry(jsonReader);
    }

    @Override
    public final void handle(Provider provider) {
    }
}
