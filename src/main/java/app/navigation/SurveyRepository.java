package app.navigation;

import java.util.HashSet;
import java.util.Set;

import survey.SurveySegment;

/**
 * The survey segments the user is found in.
 */
public class SurveyRepository {
    public final Set<SurveySegment> segments = new HashSet<>();
}
