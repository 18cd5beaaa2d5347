// Stand-in for Play Core split install's reference to one field of an object, found by reflection.
package splitinstall;

import java.lang.reflect.Field;

public class FieldRef {
    public final Object target;
    public final Field field;
    public final Class type;

    public FieldRef(Object target, Field field, Class type) {
        this.target = target;
        this.field = field;
        this.type = type;
    }
}
