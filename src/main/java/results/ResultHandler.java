package results;

/** Hears how a piece of work ended: null on success. */
public interface ResultHandler {
    void onResult(Exception e);
}
