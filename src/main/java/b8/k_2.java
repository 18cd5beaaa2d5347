package b8;

/** Play services' SuccessContinuation under its shrunk name. */
public interface k_2<T, R> {
    l_2<R> then(T result) throws Exception;
}
