// Stand-in for the help-center knowledge SDK's UI builder. The SDK's own screens are not in this
// build: launching shows the client's community site in the browser.
package knowledgeui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

import knowledge.KnowledgeTracker;

public class KnowledgeBuilder {
    public final KnowledgeParams params;
    public final List<KnowledgeTracker> trackers = new ArrayList<>();

    public KnowledgeBuilder(KnowledgeParams params) {
        this.params = params;
    }

    public void launch(Activity activity) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(params.client.communityUrl)));
    }
}
