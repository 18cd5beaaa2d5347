package app.sync;

/** Told when the data shown changed. */
public interface DataChangeListener {
    void onDataChanged();
}
