// Stand-in for the help-center knowledge SDK's usage tracker; this build reports nothing.
package knowledge;

public class KnowledgeTracker {
}
