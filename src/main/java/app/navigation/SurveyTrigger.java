package app.navigation;

/**
 * Checks whether a survey segment is switched on before listening for its surveys.
 */
public class SurveyTrigger {
    public final CensusManager repository;

    public SurveyTrigger(CensusManager repository) {
        this.repository = repository;
    }
}
