package wrappers;

/** Wraps an object to hand it across the maps service's binder. */
public class ObjectWrapper {

    public final Object wrapped;

    public ObjectWrapper(Object wrapped) {
        this.wrapped = wrapped;
    }
}
