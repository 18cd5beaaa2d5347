package app.navigation;

import app.census.CensusTrigger;

/**
 * Hears of the segments config for one switched-on trigger.
 */
public class SurveyCallback {
    public final CensusManager repository;
    public final CensusTrigger segment;

    public SurveyCallback(CensusManager repository, CensusTrigger segment) {
        this.repository = repository;
        this.segment = segment;
    }
}
