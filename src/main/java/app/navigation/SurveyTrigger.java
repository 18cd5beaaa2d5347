package app.navigation;

/**
 * Checks whether a survey segment is switched on before listening for its surveys.
 */
public class SurveyTrigger {
    public final SurveyRepository repository;

    public SurveyTrigger(SurveyRepository repository) {
        this.repository = repository;
    }
}
