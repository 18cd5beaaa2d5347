/*
 * A Modifier that stores one value, returns it through ValueHolder.value() and keeps an inspector
 * info function beside it.
 */
package modifiers;

import androidx.compose.ui.platform.m0_2;
import functions.Function1;
import runtime.UnitValue;
import ui.Modifier;

/** A modifier that carries one value. */
public class ValueModifier implements Modifier, ValueHolder {

    public final Object value;
    public final Function1<m0_2, UnitValue> inspectorInfo;

    public ValueModifier(Object value, Function1<m0_2, UnitValue> inspectorInfo) {
        this.value = value;
        this.inspectorInfo = inspectorInfo;
    }

    @Override
    public Object value() {
        // Returns the value given to the constructor, unchanged.
        return value;
    }
}
