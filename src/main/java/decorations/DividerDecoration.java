package decorations;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

/** A divider drawn between a list's rows. */
public class DividerDecoration extends DividerItemDecoration {
    public DividerDecoration(Context context, int orientation) {
        super(context, orientation);
    }
}
