package app.questionnaire;

/**
 * How often the user drinks a style, as answered in the taste-profile questionnaire.
 */
public enum Frequency {
    SOMETIMES,
    RARELY,
    NEVER
}
