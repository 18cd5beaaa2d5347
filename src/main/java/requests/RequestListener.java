package requests;

/** Told how a request ended: its raw response, or the error. */
public interface RequestListener {
    void onError(RequestError error);

    void onSuccess(okhttp3.Response response);
}
