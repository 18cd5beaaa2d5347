// Stand-in for the help-center knowledge SDK's failure handler; calls of this build do not fail.
package knowledgeui;

import async.Call;

public class KnowledgeFailureCallback implements Call.Callback {
    public final KnowledgeBuilder builder;

    public KnowledgeFailureCallback(KnowledgeBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void handle(Call call) {
    }
}
