package app.registry;

/** Keeps the listeners told of a change. */
public interface ListenerRegistry {
    void register(Object listener);
}
