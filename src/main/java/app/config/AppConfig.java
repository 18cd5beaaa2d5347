package app.config;

import com.soltator.jsonModels.NetPromoterPrompt;

/**
 * Settings the server hands the app at start.
 */
public class AppConfig {

    // The net promoter survey to prompt for, if any.
    public static NetPromoterPrompt netPromoterPrompt;
}
