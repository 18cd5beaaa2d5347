package app.popups;

import android.content.Context;
import android.widget.PopupWindow;

/** A popup with a short explanation, shown over a view. */
public class InfoPopup extends PopupWindow {
    public InfoPopup(Context context) {
        super(context);
    }
}
