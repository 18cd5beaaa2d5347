/*
 * A section footer row drawn as a plain text view reading the show-all string. Clicking it runs
 * whatever listener the owner stored in action.
 */
package controls;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sections.RowAdapter;
import soltator.web.app.R;

/** The footer of a section with more entries than it shows; action shows them. */
public class ShowMoreRow extends RowAdapter.Row {
    /**
     * Returned by getType to mark rows of this kind.
     */
    public static final int TYPE = 3;
    public View.OnClickListener action;

    public ShowMoreRow(RowAdapter adapter) {
        super(adapter);
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public View createView(ViewGroup parent) {
        TextView view = new TextView(parent.getContext());
        view.setText(R.string.show_all);
        return view;
    }

    @Override
    public void bind(View view) {
        // Reads action when the row is bound, so a listener set after the row is created still
        // takes effect; a null action leaves no listener to run.
        view.setOnClickListener(action);
    }
}
