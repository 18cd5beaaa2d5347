package app.navigation;

import survey.SurveySegment;

/**
 * Hears of the segments config for one switched-on segment and records the user in it.
 */
public class SurveyCallback {
    public final SurveyRepository repository;
    public final SurveySegment segment;

    public SurveyCallback(SurveyRepository repository, SurveySegment segment) {
        this.repository = repository;
        this.segment = segment;
    }

    public void onDataChange(boolean inSegment) {
        if (inSegment) {
            repository.segments.add(segment);
        }
    }
}
