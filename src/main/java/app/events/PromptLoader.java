package app.events;

import app.config.AppConfig;

import com.soltator.jsonModels.NetPromoterPrompt;

/**
 * Reading AppConfig.netPromoterPrompt forces AppConfig's class initialisation if it has not
 * happened yet.
 */
public class PromptLoader {
    public PromptLoader() {
        // Reads the shared prompt; the value is not used further
        final NetPromoterPrompt prompt = AppConfig.netPromoterPrompt;
    }
}
