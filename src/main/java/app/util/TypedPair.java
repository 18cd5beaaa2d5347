package app.util;

/** Two values held together, under the name the challenge results use. */
public class TypedPair<A, B> extends ValuePair<A, B> {

    public TypedPair(A first, B second) {
        super(first, second);
    }
}
