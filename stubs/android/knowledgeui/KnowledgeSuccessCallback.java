// Stand-in for the help-center knowledge SDK's success handler: the UI is launched on the
// activity the call was created for.
package knowledgeui;

import android.app.Activity;

import async.Call;

public class KnowledgeSuccessCallback implements Call.Callback {
    public final KnowledgeBuilder builder;

    public KnowledgeSuccessCallback(KnowledgeBuilder builder) {
        this.builder = builder;
    }

    @Override
    public void handle(Call call) {
        builder.launch((Activity) call.result);
    }
}
