package app.menu;

/** A panel shown over a screen; its close listener hears when it is closed. */
public class Panel {

    public interface CloseListener {
        void onClose(Panel panel, boolean closed);
    }
}
