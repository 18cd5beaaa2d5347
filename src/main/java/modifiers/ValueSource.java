package modifiers;

/** Something that holds a current value. */
public interface ValueSource {

    Object currentValue();
}
