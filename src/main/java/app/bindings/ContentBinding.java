package app.bindings;

import android.view.View;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import soltator.web.app.R;

/**
 * The review screen's scrolling content: the scroll view, its constraint layout and the note's edit text.
 */
public class ContentBinding {
    public final NestedScrollView root;
    public final ConstraintLayout constraintLayout;
    public final EditText editText;

    public ContentBinding(View view) {
        this.root = view.findViewById(R.id.review_content);
        this.constraintLayout = view.findViewById(R.id.review_constraint_layout);
        this.editText = view.findViewById(R.id.notes);
    }
}
