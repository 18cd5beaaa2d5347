package app.soltator.listeners;

import app.fragments.SearchAllSoltatorFragment2;

/**
 * Listener of a screen for a chosen text, chosen by its case number.
 */
public final class MultiListenerAdapter {
    public final Object target;
    public final int caseId;

    public MultiListenerAdapter(Object target, int caseId) {
        this.target = target;
        this.caseId = caseId;
    }

    public void submitQuery(String query) {
        switch (caseId) {
            case 11: {
                // An earlier search picked on the search screen goes into its field, which searches it.
                SearchAllSoltatorFragment2 fragment = (SearchAllSoltatorFragment2) target;
                fragment.host.getSearchView().setText(query);
                break;
            }
            default:
                break;
        }
    }
}
