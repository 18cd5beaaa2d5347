package measurement;

/** The measurement SDK's connector, handed over once it is available. */
public interface MeasurementConnector {
}
