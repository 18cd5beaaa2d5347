package layout;

import androidx.compose.ui.platform.m0_2;
import functions.Function1;
import runtime.UnitValue;
import ui.Modifier;

/** A modifier that pads its content by fixed amounts, in dp; rtlAware swaps left and right in right-to-left layouts. */
public class PaddingModifier implements Modifier {

    public final float left;
    public final float top;
    public final float right;
    public final float bottom;
    public final boolean rtlAware;
    public final Function1<m0_2, UnitValue> inspectorInfo;

    public PaddingModifier(float left, float top, float right, float bottom, boolean rtlAware,
            Function1<m0_2, UnitValue> inspectorInfo, Object marker) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
        this.rtlAware = rtlAware;
        this.inspectorInfo = inspectorInfo;
    }
}
