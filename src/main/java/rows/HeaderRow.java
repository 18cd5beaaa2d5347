/*
 * A row with view type 1 that shows its header text in a plain TextView, which the adapter creates
 * per parent and then binds.
 */
package rows;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import sections.RowAdapter;

/** The title row of a section. */
public class HeaderRow extends RowAdapter.Row {
    public static final int TYPE = 1;
    public final String header;

    public HeaderRow(RowAdapter adapter, String header) {
        super(adapter);
        this.header = header;
    }

    @Override
    public int getType() {
        return TYPE;
    }

    @Override
    public View createView(ViewGroup parent) {
        return new TextView(parent.getContext());
    }

    /**
     * The cast holds only for views made by this row's createView.
     */
    @Override
    public void bind(View view) {
        ((TextView) view).setText(header);
    }
}
