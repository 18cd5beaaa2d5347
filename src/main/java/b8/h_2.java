package b8;

/** Play services' OnSuccessListener under its shrunk name. */
public interface h_2<T> {
    void onSuccess(T result);
}
