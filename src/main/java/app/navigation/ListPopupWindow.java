package app.navigation;

import android.content.Context;
import android.view.View;

/**
 * AppCompat's ListPopupWindow under the shrunk member names the mention popup uses: P1 the anchor,
 * x the width, q the height, l the vertical offset, a() shows, b() tells whether it shows.
 */
public class ListPopupWindow extends androidx.appcompat.widget.ListPopupWindow {
    public View P1;
    public int x;
    public int q;

    public ListPopupWindow(Context context) {
        super(context);
    }

    public void l(int offset) {
        setVerticalOffset(offset);
    }

    public boolean b() {
        return isShowing();
    }

    public void a() {
        setAnchorView(P1);
        setWidth(x);
        setHeight(q);
        show();
    }
}
