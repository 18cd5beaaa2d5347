package crashlytics;

/** The crash reporter's native-crash component, handed over once it is available. */
public interface NativeComponent {
}
