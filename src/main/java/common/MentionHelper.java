package common;

import android.widget.EditText;

import app.navigation.InputHelper;

/** Mentions (@alias) in comment text. */
public final class MentionHelper {
    private static final MentionHelper INSTANCE = new MentionHelper();

    public static MentionHelper getInstance() {
        return INSTANCE;
    }

    public void insertText(EditText field, int maxLength, String text, boolean replaceSelection) {
        InputHelper.getInstance().insertText(field, maxLength, text, replaceSelection);
    }

    /** The text as the server takes it: mentions stay as typed, surrounding blanks go. */
    public String encode(String text) {
        return text.trim();
    }
}
