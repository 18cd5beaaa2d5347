package web;

import knowledge.KnowledgeCategoryGroup;

/**
 * The knowledge base's category group that the support pages open in.
 */
public class BrowserMode extends KnowledgeCategoryGroup {
    public static final BrowserMode DEFAULT = new BrowserMode("Support");

    public BrowserMode(String name) {
        super(name);
    }
}
