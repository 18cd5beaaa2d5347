package connectors;

import java.util.concurrent.atomic.AtomicReference;

import measurement.MeasurementConnector;

/** Keeps the measurement connector once it is available. */
public class ConnectorHolder {
    public final AtomicReference<MeasurementConnector> connector = new AtomicReference<>();
}
