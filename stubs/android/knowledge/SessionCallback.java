// Stand-in for the help-center knowledge SDK's session handler: the session it starts keeps the
// app's list storage.
package knowledge;

import async.Call;

public class SessionCallback implements Call.Callback {
    public final KnowledgeUi.ListStorage listStorage;

    public SessionCallback(KnowledgeUi.ListStorage listStorage) {
        this.listStorage = listStorage;
    }

    @Override
    public void handle(Call call) {
    }
}
