package inputs;

/** The comment input of a review: editText is its field. */
public class CommentInputLayout {
    public final Object editText;

    public CommentInputLayout(Object editText) {
        this.editText = editText;
    }
}
