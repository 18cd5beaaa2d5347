// Stand-in for the help-center knowledge SDK's UI parameters.
package knowledgeui;

import knowledgecore.KnowledgeClient;

public class KnowledgeParams {
    public final KnowledgeClient client;
    public final String rootCategoryName;
    public final String categoryGroupName;

    public KnowledgeParams(KnowledgeClient client, String rootCategoryName, String categoryGroupName) {
        this.client = client;
        this.rootCategoryName = rootCategoryName;
        this.categoryGroupName = categoryGroupName;
    }
}
