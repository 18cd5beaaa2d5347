package layout;

/** Padding on each side, in dp. */
public interface PaddingValues {

    float left();

    float top();

    float right();

    float bottom();
}
