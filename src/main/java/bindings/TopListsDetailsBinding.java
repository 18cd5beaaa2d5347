/*
 * Holds references to the top list screen's views: the root coordinator, its app bar and toolbar,
 * and the list container. The header and the scan menu come as bindings of their own, so their
 * inner views are reached through header and fabLayout.
 */
package bindings;

import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import fab.FabMenuBinding;
import headers.TopListHeaderBinding;

/** The views of the top list screen: app bar, toolbar, header, the list's container and the scan menu. */
public class TopListsDetailsBinding {
    public final CoordinatorLayout root;
    public final AppBarLayout appBar;
    public final FabMenuBinding fabLayout;
    public final LinearLayout container;
    public final Toolbar toolbar;
    public final TopListHeaderBinding header;

    public TopListsDetailsBinding(CoordinatorLayout root, AppBarLayout appBar, FabMenuBinding fabLayout, LinearLayout container, Toolbar toolbar,
            TopListHeaderBinding header) {
        this.root = root;
        this.appBar = appBar;
        this.fabLayout = fabLayout;
        this.container = container;
        this.toolbar = toolbar;
        this.header = header;
    }
}
