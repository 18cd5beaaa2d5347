package androidx.lifecycle;

/**
 * ViewModelProvider under its shrunk name; b_2 is its Factory.
 */
public final class v0_2 {
    public interface b_2 extends ViewModelProvider.Factory {
    }
}
