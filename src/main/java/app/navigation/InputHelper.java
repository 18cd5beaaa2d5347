package app.navigation;

import android.widget.EditText;

/** Puts text into input fields without going past their length. */
public class InputHelper {
    private static final InputHelper INSTANCE = new InputHelper();

    public static InputHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Puts the text at the cursor, over the selection when replaceSelection; nothing changes when the
     * field would then be longer than maxLength.
     */
    public void insertText(EditText field, int maxLength, String text, boolean replaceSelection) {
        int start = Math.max(field.getSelectionStart(), 0);
        int end = Math.max(field.getSelectionEnd(), 0);
        int from = replaceSelection ? Math.min(start, end) : Math.max(start, end);
        int to = replaceSelection ? Math.max(start, end) : from;
        if (field.length() - (to - from) + text.length() > maxLength) {
            return;
        }
        field.getText().replace(from, to, text);
        field.setSelection(from + text.length());
    }
}
