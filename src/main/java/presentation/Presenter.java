package presentation;

import request.Request;

/** A screen part that opens requests; its listener hands it the text to open. */
public interface Presenter {

    interface Listener {
        void submitQuery(String query);
    }

    interface View {
        void open(Request request);
    }
}
