/*
 * Base for wine-page sections that render as one outer row holding a nested RecyclerView. Creating
 * the holder builds a fresh ConcatAdapter and adds the subclass's inner adapter, which
 * createInnerAdapter makes once and which is kept afterwards. Except for highlights, it also adds
 * an expand row when the inner list is long. Binding the outer row refreshes the nested adapter.
 */
package app.wine.details;

import section.SectionAdapter;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.expand.ExpandAdapter;
import app.sections.ConcatAdapter;
import section.SectionHost;

public abstract class WineSectionAdapter extends SectionAdapter implements SectionTitled {

    public ConcatAdapter concatAdapter;
    public SectionAdapter innerAdapter;

    public RecyclerView recyclerView;

    public WineSectionAdapter(SectionHost host) {
        super(host);
    }

    /**
     * Does nothing until a holder has been created and given its adapter; after that, it forces
     * the nested list to rebind every row.
     */
    public void notifyRecyclerChanged() {
        if (recyclerView != null && recyclerView.getAdapter() != null) {
            recyclerView.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast throws if a holder of another type arrives; beyond that, binding only refreshes
        // the nested list.
        IntentHandler viewHolder = (IntentHandler) holder;
        notifyRecyclerChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        IntentHandler viewHolder = new IntentHandler(parent);
        concatAdapter = new ConcatAdapter();

        // The inner adapter outlives holder re-creation, so each new ConcatAdapter receives the
        // same instance and its state carries over.
        if (innerAdapter == null) {
            innerAdapter = createInnerAdapter(concatAdapter);
        }

        concatAdapter.adapters.add(innerAdapter);
        showExpandIfNeeded(concatAdapter, innerAdapter);

        recyclerView = viewHolder.recyclerView;
        recyclerView.setAdapter(concatAdapter);

        return viewHolder;
    }

    private void showExpandIfNeeded(ConcatAdapter concatAdapter, SectionAdapter innerAdapter) {
        if (!(this instanceof HighlightsSectionAdapter)) {
            // The expand row is added only when the inner adapter is the sole child and has more
            // than three items: 5 items add it, 3 items do not.
            if (concatAdapter.adapters.size() == 1 && innerAdapter.getItemCount() > 3) {
                ExpandAdapter expandAdapter = new ExpandAdapter(concatAdapter);
                expandAdapter.clickListener = new com.stripe.android.stripe3ds2.views.a_2(expandAdapter, innerAdapter, 25);
                concatAdapter.adapters.add(expandAdapter);
            }
        }
    }

    /**
     * Called from onCreateViewHolder while no inner adapter is stored, with the ConcatAdapter
     * being built; the returned adapter becomes the nested list's content.
     */
    public abstract SectionAdapter createInnerAdapter(ConcatAdapter concatAdapter);

    @Override
    public int getItemCount() {
        return 1;
    }
}
