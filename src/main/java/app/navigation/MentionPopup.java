package app.navigation;

import android.app.Activity;
import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;

/**
 * The users offered under a text field while an @mention is typed (TaskRunnable case 7 fills it);
 * with a listener, the results go to the listener instead.
 */
public class MentionPopup {

    /** Takes the search results in place of the popup. */
    public interface MentionPopupListener {
    }

    public final Activity activity;
    public final EditText editText;
    public final View anchorView;
    public MentionPopupListener listener;
    public ListPopupWindow popupWindow;
    public int popupWidth;
    public ArrayAdapter adapter;
    /** Shows the popup at the anchor rather than at the cursor's line. */
    public boolean fixedOffset;

    public MentionPopup(Activity activity, EditText editText, View anchorView) {
        this.activity = activity;
        this.editText = editText;
        this.anchorView = anchorView;
    }

    /** Puts the chosen alias in place of the typed @query and closes the popup. */
    public void insertMention(String alias) {
        Editable text = editText.getText();
        int end = editText.getSelectionEnd() >= 0 ? editText.getSelectionEnd() : text.length();
        int start = text.toString().lastIndexOf('@', end - 1);
        text.replace(start >= 0 ? start : end, end, "@" + alias + " ");
        dismiss();
    }

    public void dismiss() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }
}
