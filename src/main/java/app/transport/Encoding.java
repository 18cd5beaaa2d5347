package app.transport;

/** The name of the form an event's payload is stored in. */
public final class Encoding {
    public final String name;

    public Encoding(String name) {
        this.name = name;
    }

    public static Encoding of(String name) {
        return new Encoding(name);
    }

    @Override
    public String toString() {
        return name;
    }
}
