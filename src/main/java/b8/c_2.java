package b8;

/** Play services' Continuation under its shrunk name. */
public interface c_2<T, R> {
    R then(l_2<T> task) throws Exception;
}
