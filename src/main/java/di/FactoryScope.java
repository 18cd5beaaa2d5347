package di;

/** The scope an InstanceFactory is asked from. */
public class FactoryScope {
}
