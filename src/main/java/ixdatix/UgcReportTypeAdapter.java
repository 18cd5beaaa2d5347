/*
 * Lists UGCReportType entries as rows, each showing the type's description, one row per entry in
 * list order. Clicks on a row are handled by an ActionClickListener that is given this adapter and
 * the row's holder.
 */
package ixdatix;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners2.ActionClickListener;
import merchandising.ReportTypeSelector;

import com.soltator.jsonModels.UGCReportType;
import com.soltator.marketsection.R;

import section.SectionAdapter;
import section.SectionHost;

import java.util.List;

public class UgcReportTypeAdapter extends SectionAdapter {
    /**
     * May be null; getItemCount then reports no rows.
     */
    public final List<UGCReportType> types;
    public final ReportTypeSelector.Listener listener;
    @NonNull
    public final SectionHost context;

    public UgcReportTypeAdapter(@NonNull final SectionHost context, final AppCompatActivity activity, List<UGCReportType> types, ReportTypeSelector.Listener listener) {
        super(context);
        this.context = context;
        this.types = types;
        this.listener = listener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent) {
        // Inflated from ugc_report_type_item without attaching to parent, as RecyclerView attaches
        // the item view.
        final ReportTypeHolder reasonHolder = new ReportTypeHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ugc_report_type_item, parent, false));
        // Set once per created holder and given the holder, not a position, since one holder is
        // reused for different rows.
        reasonHolder.itemView.setOnClickListener(new ActionClickListener(this, reasonHolder, 16));

        return reasonHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        final ReportTypeHolder reasonHolder = (ReportTypeHolder) holder;
        // position indexes types directly, so position 2 shows the description of the third type.
        final UGCReportType type = types.get(position);
        reasonHolder.textView.setText(type.description);
    }

    @Override
    public int getItemCount() {
        return types != null ? types.size() : 0;
    }

    /**
     * Looks up the value TextView once when the holder is built, so each bind only sets its text.
     */
    public static class ReportTypeHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public ReportTypeHolder(final View itemView) {
            super(itemView);
            textView = (TextView) itemView.findViewById(R.id.value);
        }
    }
}
