package app.soltator.listeners;

import android.app.Activity;
import android.text.TextUtils;

import app.fragments.SearchAllSoltatorFragment2;
import knowledgecore.KnowledgeClient;
import login.KnowledgeLogin;
import web.WebLaunchOptions;
import web.WebLauncher;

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
            case 12:
                // SupportLinks.showNotice: the topic's page in the browser. An empty address does nothing.
                if (!TextUtils.isEmpty(query)) {
                    WebLauncher.open(query, (Activity) target, new WebLaunchOptions());
                }
                break;
            case 17:
                // SupportLinks.openSupport: a knowledge client for the help center's community site.
                ((KnowledgeLogin.Callback) target).onClientReady(new KnowledgeClient(query));
                break;
            default:
                break;
        }
    }
}
