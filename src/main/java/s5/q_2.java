package s5;

/** Data transport's TransportContext under its shrunk name: a backend a message is sent to. */
public final class q_2 {
    public final String backendName;

    public q_2(String backendName) {
        this.backendName = backendName;
    }
}
