// Stand-in for the help-center knowledge SDK's call factory: creating the knowledge UI for an
// activity succeeds with that activity (see knowledgeui.KnowledgeBuilder for what the UI is here).
package knowledgecore;

import android.app.Activity;

import async.Call;

public class KnowledgeCallFactory {
    public final KnowledgeClient client;

    public KnowledgeCallFactory(KnowledgeClient client) {
        this.client = client;
    }

    public Call create(Activity activity) {
        return new Call(activity);
    }
}
