package styles;

/**
 * The wine types the taste-profile questionnaire offers.
 */
public enum WineStyleOption {
    RED, WHITE, SPARKLING
}
