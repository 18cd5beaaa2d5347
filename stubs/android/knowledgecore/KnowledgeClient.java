// Stand-in for the help-center knowledge SDK's client: the community site its knowledge base
// lives on. The SDK itself is not available in this build.
package knowledgecore;

public class KnowledgeClient {
    public final String communityUrl;

    public KnowledgeClient(String communityUrl) {
        this.communityUrl = communityUrl;
    }
}
