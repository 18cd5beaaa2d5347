// Stand-in for the help-center knowledge SDK's root category of a knowledge base.
package knowledge;

public class KnowledgeRootCategory {
    public final String name;

    public KnowledgeRootCategory(String name) {
        this.name = name;
    }
}
