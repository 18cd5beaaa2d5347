/*
 * Shows at most one row: a titled horizontal list of the user's latest vintages, by name. The row
 * exists only while vintages is non-null and non-empty. The inner adapter is built together with
 * the row's holder and reads the vintages field directly. Replacing that field and rebinding the
 * section therefore refreshes the inner list.
 */
package app.adapters;

import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.soltator.databasemanager.vivinomodels.UserVintage;

import java.util.List;

import section.SectionAdapter;
import section.SectionHost;
import soltator.web.app.R;

/**
 * The user's latest scanned wines in a horizontal list.
 */
public class VintagesSection extends SectionAdapter {
    public final FragmentActivity activity;
    public List<UserVintage> vintages;
    public RecyclerView.Adapter<ProfileRowHolder.TextHolder> innerAdapter;

    public VintagesSection(SectionHost host, List<UserVintage> vintages, FragmentActivity activity) {
        super(host);
        this.vintages = vintages;
        this.activity = activity;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        ProfileRowHolder holder = new ProfileRowHolder(parent);
        holder.title.setText(R.string.my_latest_wines);
        // A new inner adapter is made for each holder. The field keeps only the latest one, and
        // that is the one onBindViewHolder refreshes.
        innerAdapter = new RecyclerView.Adapter<ProfileRowHolder.TextHolder>() {
            @Override
            public ProfileRowHolder.TextHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new ProfileRowHolder.TextHolder(parent);
            }

            @Override
            public void onBindViewHolder(ProfileRowHolder.TextHolder holder, int position) {
                UserVintage vintage = vintages.get(position);
                // A vintage without a local vintage shows empty text.
                holder.text.setText(vintage.getLocal_vintage() != null ? vintage.getLocal_vintage().getName() : null);
            }

            @Override
            public int getItemCount() {
                // Guards against null here even though the outer count already hides the row in
                // that case.
                return vintages != null ? vintages.size() : 0;
            }
        };
        holder.list.setAdapter(innerAdapter);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Rebinding the section redraws the inner list from the current vintages field; nothing on
        // the outer holder is rebound.
        innerAdapter.notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // Zero or one row. For example, three vintages give 1, and a null or empty list gives 0.
        return vintages != null && !vintages.isEmpty() ? 1 : 0;
    }
}
