package app.async;

/** Told when a task is over, successful or not. */
public interface OnCompleteListener {
    void onComplete(Task task);
}
