package coroutines;

/** A named marker object, compared by identity. */
public final class ConditionMarker {

    public final String symbol;

    public ConditionMarker(String symbol) {
        this.symbol = symbol;
    }

    @Override
    public String toString() {
        return "<" + symbol + ">";
    }
}
