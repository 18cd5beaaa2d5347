package app.prompts;

import java.util.ArrayList;
import java.util.List;

import app.dialogs.Prompt;

/** Decides which prompt to show; the handler shows it. */
public final class PromptManager {
    /** The names of the prompts shown so far. */
    public static final List<String> NAMES = new ArrayList<>();

    public interface Handler {
        void onPrompt(Prompt prompt);
    }
}
