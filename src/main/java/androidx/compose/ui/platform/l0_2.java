package androidx.compose.ui.platform;

import functions.Function1;
import runtime.UnitValue;

/** Compose's NoInspectorInfo under its shrunk name: an inspector function that records nothing. */
public final class l0_2 {

    public static final Function1<m0_2, UnitValue> a_6 = info -> UnitValue.INSTANCE;

    private l0_2() {
    }
}
