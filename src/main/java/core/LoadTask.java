package core;

/** A started load that yields a result of type T. */
public interface LoadTask<T> {
}
