package app.layouts;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import soltator.web.app.R;

/**
 * The review screen's nested content above the note: rating and flavours.
 */
public class ScrollBinding {
    public final NestedScrollView root;

    public ScrollBinding(View view) {
        this.root = view.findViewById(R.id.nested_content);
    }
}
