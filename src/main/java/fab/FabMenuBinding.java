package fab;

import com.soltator.views.FloatingActionButton;
import com.soltator.views.FloatingActionMenu;

/** The views of the floating scan menu: the menu and its label and wine list buttons. */
public class FabMenuBinding {
    public final FloatingActionMenu root;
    public final FloatingActionMenu menu;
    public final FloatingActionButton fabLabel;
    public final FloatingActionButton fabWineList;
    /** The number of views bound: root, menu and the two buttons. */
    public final int viewCount;

    public FabMenuBinding(FloatingActionMenu root, FloatingActionMenu menu, FloatingActionButton fabLabel, FloatingActionButton fabWineList, int viewCount) {
        this.root = root;
        this.menu = menu;
        this.fabLabel = fabLabel;
        this.fabWineList = fabWineList;
        this.viewCount = viewCount;
    }
}
