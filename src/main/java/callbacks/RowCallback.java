package callbacks;

import android.view.View;

import rows.ItemsRow;

/** Click handler of a list row, chosen by its case number. */
public final class RowCallback implements View.OnClickListener {
    public final Object target;
    public final int id;

    public RowCallback(Object target, int id) {
        this.target = target;
        this.id = id;
    }

    @Override
    public void onClick(View view) {
        switch (id) {
            case 7: {
                // A section's subheader switches its entries between the main and the extra ones.
                ItemsRow row = (ItemsRow) target;
                row.showExtra = !row.showExtra;
                row.adapter.notifyDataSetChanged();
                return;
            }
            default:
                return;
        }
    }
}
