package text;

import android.widget.EditText;

/** Reads what the user typed into a field. */
public class EditTextReader {

    /** The field's text without surrounding blanks; "" for an empty field. */
    public static String getText(EditText editText) {
        return editText.getText() == null ? "" : editText.getText().toString().trim();
    }
}
