package di;

/** Makes one instance for a scope, given the caller's parameters. */
public interface InstanceFactory {
    Object create(FactoryScope scope, androidx.lifecycle.g0_2 parameters);
}
