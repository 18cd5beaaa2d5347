package crashlytics;

import java.util.concurrent.atomic.AtomicReference;

/** Keeps the native-crash component once it is available. */
public class NativeComponentHolder {
    public final AtomicReference<NativeComponent> component = new AtomicReference<>();
}
