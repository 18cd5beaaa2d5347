package app.core;

import com.soltator.jsonModels.NetPromoterScore;

/** The net promoter survey being shown, null when none. */
public class SurveyState {
    public static NetPromoterScore netPromoterScore;
}
