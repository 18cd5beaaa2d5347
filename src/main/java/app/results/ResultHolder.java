package app.results;

/** The outcome of a step with the message to show for it. */
public class ResultHolder {
    public final String message;

    public ResultHolder(String message) {
        this.message = message;
    }
}
