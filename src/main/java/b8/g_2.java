package b8;

/** Play services' OnFailureListener under its shrunk name. */
public interface g_2 {
    void onFailure(Exception e);
}
