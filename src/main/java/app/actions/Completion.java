package app.actions;

/** Told when an action has been carried out. */
public interface Completion {
    void onSuccess();
}
