package app.navigation;

import android.widget.EditText;

import com.soltator.jsonModels.WebSocketSearchResponse;

import app.dispatch3.TaskRunnable;
import app.social.UserSearchClient;

/**
 * Takes the user search results for a typed @mention to its popup (TaskRunnable case 7). The
 * search goes over the user search socket, opened with the provider's request.
 */
public class MentionSearchHandler implements UserSearchClient.Listener {
    public final MentionPopup popup;
    public final UserSearchClient client;

    public MentionSearchHandler(MentionPopup popup, UserSearchClient.RequestProvider provider) {
        this.popup = popup;
        this.client = new UserSearchClient(provider, this);
    }

    @Override
    public void onSearchResult(WebSocketSearchResponse response) {
        popup.editText.post(new TaskRunnable(this, response, 7));
    }

    /** The mention being typed: from the last '@' before the cursor, with no space in it; else null. */
    public static String query(EditText editText) {
        String text = editText.getText().toString();
        int end = editText.getSelectionEnd() >= 0 ? editText.getSelectionEnd() : text.length();
        int at = text.lastIndexOf('@', end - 1);
        return at >= 0 && text.substring(at + 1, end).indexOf(' ') < 0 ? text.substring(at, end) : null;
    }
}
