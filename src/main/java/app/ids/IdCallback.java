package app.ids;

/** Receives the installation's id (its token). */
public interface IdCallback extends IdManager.Callback {
    void onId(String id);
}
