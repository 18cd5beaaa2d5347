/*
 * Lists IxdaTixReason entries as single-text rows in a RecyclerView section, one row per reason in
 * list order. Clicks on a row go to a MultiClickListener that receives this adapter and the row's
 * holder. Two flags fixed in the constructor change the look of the rows. showIcons puts a
 * reason's icon before its text, and highlightHeader gives the first row a header background and
 * every other row a plain color.
 */
package ixdatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.MultiClickListener;
import merchandising.ReasonSelector;

import com.soltator.jsonModels.IxdaTixReason;
import com.soltator.marketsection.R;

import section.SectionAdapter;
import section.SectionHost;

import java.util.List;

public class IxdaTixReasonAdapter extends SectionAdapter {
    public final AppCompatActivity activity;
    public final List<IxdaTixReason> reasons;
    public final ReasonSelector.Listener listener;
    public final boolean highlightHeader;
    public final boolean showIcons;
    @NonNull
    public final SectionHost context;

    public IxdaTixReasonAdapter(@NonNull final SectionHost context, final AppCompatActivity activity, List<IxdaTixReason> reasons, ReasonSelector.Listener listener, boolean showIcons, boolean highlightHeader) {
        super(context);
        this.context = context;
        this.activity = activity;
        this.reasons = reasons;
        this.listener = listener;
        this.showIcons = showIcons;
        this.highlightHeader = highlightHeader;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        final ReasonHolder reasonHolder = new ReasonHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.reason_item, parent, false));
        // The listener is attached once for each created holder, not on each bind, so it is given
        // the holder rather than a fixed position.
        reasonHolder.itemView.setOnClickListener(new MultiClickListener(this, reasonHolder, 22));
        return reasonHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ReasonHolder reasonHolder = (ReasonHolder) holder;
        final IxdaTixReason ixdaTixReason = reasons.get(position);
        reasonHolder.textView.setText(ixdaTixReason.text);
        // The icon goes on the left of the text at its intrinsic size; the zeros leave the other
        // three sides without a drawable.
        if (showIcons && ixdaTixReason.iconType != null) {
            reasonHolder.textView.setCompoundDrawablesWithIntrinsicBounds(ixdaTixReason.iconType.drawableId, 0, 0, 0);
        }
        if (highlightHeader) {
            // Position 0 counts as the header. For example, with four reasons only the first row
            // gets the header drawable, and the other three get the glass_bright color.
            if (position == 0) {
                reasonHolder.itemView.setBackgroundResource(R.drawable.field_type_list_header_item_background);
            } else {
                reasonHolder.itemView.setBackgroundColor(ContextCompat.getColor(activity, R.color.glass_bright));
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null reason list yields zero rows instead of failing.
        return reasons != null ? reasons.size() : 0;
    }

    /**
     * Keeps the TextView with id value from reason_item, looked up once when the holder is built
     * so binds only set its text.
     */
    public static class ReasonHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ReasonHolder(final View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.value);
        }
    }
}
