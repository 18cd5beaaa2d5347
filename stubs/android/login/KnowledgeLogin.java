// Stand-in for the help-center knowledge SDK's login: the callback told when a client for the
// community site is ready.
package login;

import knowledgecore.KnowledgeClient;

public class KnowledgeLogin {
    public interface Callback {
        void onClientReady(KnowledgeClient client);
    }
}
