package com.stripe.android.stripe3ds2.views;

import android.view.View;

import com.soltator.databasemanager.vivinomodels.ObjectTypeId;

import app.adapters.TasteProfileAdapter;
import app.expand.ExpandAdapter;
import section.SectionAdapter;
import soltator.web.app.R;

/** Click handler of a list row, chosen by its case number. */
public final class a_2 implements View.OnClickListener {
    public final Object target;
    public final Object holder;
    public final int kind;

    public a_2(Object target, Object holder, int kind) {
        this.target = target;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 4: {
                // A section's show-more footer: the entries row shows all its entries and the
                // footer goes.
                controls.ShowMoreRow footer = (controls.ShowMoreRow) target;
                rows.ItemsRow itemsRow = (rows.ItemsRow) holder;
                itemsRow.expanded = true;
                footer.adapter.entries.remove(footer);
                footer.adapter.notifyDataSetChanged();
                break;
            }
            case 5: {
                // TasteProfileAdapter: the grapes chip shows the user's top three grapes.
                TasteProfileAdapter adapter = (TasteProfileAdapter) target;
                TasteProfileAdapter.TasteProfileViewHolder viewHolder = (TasteProfileAdapter.TasteProfileViewHolder) holder;
                adapter.showTopThree(viewHolder, viewHolder.chipGrape, adapter.grapeItems, ObjectTypeId.GRAPE, R.id.grapes);
                break;
            }
            case 25: {
                // WineSectionAdapter: show all takes the expand row away under the whole list.
                ExpandAdapter expandAdapter = (ExpandAdapter) target;
                expandAdapter.concatAdapter.adapters.remove(expandAdapter);
                ((SectionAdapter) holder).refresh();
                break;
            }
            default:
                break;
        }
    }
}
