package events;

import app.adapters.UserSuggestionAdapter;
import app.navigation.MentionPopup;

/**
 * Hands a picked suggestion to its target, chosen by the case number.
 */
public final class EventDispatcher implements UserSuggestionAdapter.Listener {
    public final Object target;
    public final int caseId;

    public EventDispatcher(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    @Override
    public void onText(String text) {
        switch (caseId) {
            case 13:
                // A user picked in the mention popup.
                ((MentionPopup) target).insertMention(text);
                return;
            default:
                return;
        }
    }
}
