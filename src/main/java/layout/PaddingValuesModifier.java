package layout;

import androidx.compose.ui.platform.m0_2;
import functions.Function1;
import runtime.UnitValue;
import ui.Modifier;

/** A modifier that pads its content by the given padding values. */
public class PaddingValuesModifier implements Modifier {

    public final PaddingValues paddingValues;
    public final Function1<m0_2, UnitValue> inspectorInfo;

    public PaddingValuesModifier(PaddingValues paddingValues, Function1<m0_2, UnitValue> inspectorInfo) {
        this.paddingValues = paddingValues;
        this.inspectorInfo = inspectorInfo;
    }
}
