package function;

/** A step from one value to another. */
public interface Function2<T, R> {
    R apply(T data);
}
