package androidx.compose.ui.platform;

/** Compose's InspectorInfo under its shrunk name: what a modifier tells the layout inspector. */
public final class m0_2 {

    public String name;
    public Object value;
}
