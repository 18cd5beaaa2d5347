package web;

import knowledge.KnowledgeRootCategory;

/**
 * The knowledge base's root category that the support pages open in.
 */
public class ToolbarMode extends KnowledgeRootCategory {
    public static final ToolbarMode DEFAULT = new ToolbarMode("Help");

    public ToolbarMode(String name) {
        super(name);
    }
}
