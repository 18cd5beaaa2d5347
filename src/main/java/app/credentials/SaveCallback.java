package app.credentials;

/** Told whether the sign-in details were saved. */
public interface SaveCallback {
    void onSuccess();

    void onFailure();
}
