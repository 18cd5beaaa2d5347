package app.adapters;

/** The message a list shows in place of results. */
public interface EmptyMessageProvider {

    class EmptyMessage {
        public final int messageRes;

        public EmptyMessage(int messageRes) {
            this.messageRes = messageRes;
        }
    }
}
