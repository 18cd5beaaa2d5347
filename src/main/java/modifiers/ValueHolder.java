package modifiers;

/** A value stored for a modifier. */
public interface ValueHolder {

    Object value();
}
