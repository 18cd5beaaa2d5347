package inputs;

import android.widget.EditText;

/**
 * Reads what the user typed in a field, without surrounding white space.
 */
public final class EditTextReader {
    public static String read(EditText field) {
        return field.getText().toString().trim();
    }
}
