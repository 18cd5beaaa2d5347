/*
 * A row with view type 2 that shows one line of text in a TextView. Each bind reapplies the text,
 * visibility and tap listener, so a recycled view takes on this row's state.
 */
package rows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sections.RowAdapter;

/** A line under a section's title; tapping it hands on to the listener. */
public class SubHeaderRow extends RowAdapter.Row {
    public static final int TYPE = 2;
    public final String text;
    public final boolean visible;
    public final View.OnClickListener listener;

    public SubHeaderRow(RowAdapter adapter, String text, boolean visible, View.OnClickListener listener) {
        super(adapter);
        this.text = text;
        this.visible = visible;
        this.listener = listener;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public View createView(ViewGroup parent) {
        return new TextView(parent.getContext());
    }

    @Override
    public void bind(View view) {
        ((TextView) view).setText(text);
        // GONE rather than INVISIBLE, so a hidden line takes no space in the list.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
        view.setOnClickListener(listener);
    }
}
