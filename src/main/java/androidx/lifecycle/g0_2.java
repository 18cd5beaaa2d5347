package androidx.lifecycle;

/** The parameters handed to a factory or a tag handler (none are read yet). */
public class g0_2 {
}
