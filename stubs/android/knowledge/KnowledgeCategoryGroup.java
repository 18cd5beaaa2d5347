// Stand-in for the help-center knowledge SDK's category group of a knowledge base.
package knowledge;

public class KnowledgeCategoryGroup {
    public final String name;

    public KnowledgeCategoryGroup(String name) {
        this.name = name;
    }
}
