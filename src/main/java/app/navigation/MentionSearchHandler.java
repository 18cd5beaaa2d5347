package app.navigation;

/**
 * Takes the user search results for a typed @mention to its popup (TaskRunnable case 7).
 */
public class MentionSearchHandler {
    public final MentionPopup popup;

    public MentionSearchHandler(MentionPopup popup) {
        this.popup = popup;
    }
}
