package app.events;

/**
 * A prompt loader whose constructor does nothing.
 */
public class PromptLoader {
    public PromptLoader() {
    }
}
