package app.prompts;

import app.dialogs.Prompt;

/** Decides which prompt to show; the handler shows it. */
public final class PromptManager {
    public interface Handler {
        void onPrompt(Prompt prompt);
    }
}
