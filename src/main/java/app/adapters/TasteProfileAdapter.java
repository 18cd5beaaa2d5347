/*
 * Shows a user's taste profile as a single section row with three chips (styles, regions and
 * grapes) above a short list of top entries for the chosen chip. The constructor reads the three
 * lists from WineStyleRepository. A chip is shown only when its list has entries, and the row
 * exists only while at least one list is non-empty. selectedChipId carries the choice across
 * binds, and the first bind preselects a chip after the medium animation delay.
 */
package app.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.soltator.CoreApplication;
import com.soltator.databasemanager.vivinomodels.ObjectTypeId;
import com.soltator.databasemanager.vivinomodels.User;
import com.soltator.views.StardustTextureView;

import app.merchandising.StyleAdapter;
import app.ui.ViewInflater;
import decorations.DividerDecoration;
import repository.WineStyleRepository;
import app.dispatch.ActionRunnable;
import app.tasks.BackgroundTaskRunner;
import app.listeners2.MultiClickListener;
import app.soltator.listeners.CheckedChangeListener;
import rows.RegionRow;
import analytics.Analytics;
import section.SectionAdapter;
import section.SectionHost;

import java.util.List;
import java.util.Objects;

import soltator.web.app.R;

public class TasteProfileAdapter extends SectionAdapter {
    public final FragmentActivity activity;
    public List<RegionRow> grapeItems;
    /**
     * -1 means no chip has been chosen yet; otherwise it holds R.id.styles, R.id.regions or
     * R.id.grapes.
     */
    public int selectedChipId = -1;
    public List<RegionRow> styleItems;
    /**
     * Set once the show event has been sent, so this adapter instance sends that event at most
     * once.
     */
    public boolean tracked;
    public List<RegionRow> regionItems;
    public final User user;

    public static class TasteProfileViewHolder extends RecyclerView.ViewHolder {
        public final Chip chipStyle;
        public final Chip chipRegion;
        public final Chip chipGrape;
        public final ChipGroup chipGroup;
        public final TextView headingView;
        public final StardustTextureView stardustView;
        public final TextView triedView;
        public final View showAllView;
        public final RecyclerView recyclerView;

        public TasteProfileViewHolder(View view) {
            super(view);
            this.stardustView = view.findViewById(R.id.stardust);
            this.chipGroup = view.findViewById(R.id.chip_group);
            this.chipStyle = view.findViewById(R.id.styles);
            this.chipGrape = view.findViewById(R.id.grapes);
            this.chipRegion = view.findViewById(R.id.regions);
            this.headingView = view.findViewById(R.id.heading);
            this.triedView = view.findViewById(R.id.tried);
            this.recyclerView = view.findViewById(R.id.recycler_view);
            DividerDecoration dividerDecoration = new DividerDecoration(view.getContext(), 1);
            Context context = view.getContext();
            dividerDecoration.setDrawable(ContextCompat.getDrawable(context, R.drawable.glass_backdrop_divider));
            // The divider is added once per holder here; adding it on each bind would stack more
            // dividers.
            this.recyclerView.addItemDecoration(dividerDecoration);
            this.showAllView = view.findViewById(R.id.show_all);
        }
    }

    public TasteProfileAdapter(User user, SectionHost sectionHost, FragmentActivity fragmentActivity) {
        super(sectionHost);
        this.user = user;
        this.activity = fragmentActivity;
        // The lists are loaded synchronously in the constructor, so getItemCount is correct before
        // the first layout.
        loadTasteProfile();
    }

    /**
     * The show-all view is hidden first and shown only when the chosen chip's list has more than
     * three entries, since the inline list holds at most three; 5 regions with the regions chip
     * chosen shows it, 3 do not. Any other id, including -1, leaves it hidden.
     */
    public final void updateChipVisibility(int chipId, TasteProfileViewHolder tasteProfileViewHolder) {
        tasteProfileViewHolder.showAllView.setVisibility(View.GONE);
        if (chipId != R.id.grapes) {
            if (chipId != R.id.regions) {
                if (chipId == R.id.styles) {
                    List<RegionRow> styles = styleItems;
                    if (styles != null && styles.size() > 3) {
                        tasteProfileViewHolder.showAllView.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                List<RegionRow> regions = regionItems;
                if (regions != null && regions.size() > 3) {
                    tasteProfileViewHolder.showAllView.setVisibility(View.VISIBLE);
                }
            }
        } else {
            List<RegionRow> grapes = grapeItems;
            if (grapes != null && grapes.size() > 3) {
                tasteProfileViewHolder.showAllView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TasteProfileViewHolder tasteProfileViewHolder = (TasteProfileViewHolder) holder;
        // getItemCount is 1 whenever a row is bound, so in practice the event goes out on the
        // first bind and tracked blocks repeats.
        if (!this.tracked && getItemCount() == 1) {
            Analytics.instance().track(Analytics.AnalyticsEvent.ANOTHER_PROFILE_SCREEN_SHOW, "Band type", "Taste Profile");
            this.tracked = true;
        }
        List<RegionRow> styles = this.styleItems;
        // Chip visibility is recomputed on every bind from the current lists, with null counted as
        // empty.
        tasteProfileViewHolder.chipStyle.setVisibility(styles != null && !styles.isEmpty() ? View.VISIBLE : View.GONE);
        List<RegionRow> regions = this.regionItems;
        tasteProfileViewHolder.chipRegion.setVisibility(regions != null && !regions.isEmpty() ? View.VISIBLE : View.GONE);
        List<RegionRow> grapes = this.grapeItems;
        tasteProfileViewHolder.chipGrape.setVisibility(grapes != null && !grapes.isEmpty() ? View.VISIBLE : View.GONE);
        // Preselect the first visible chip once
        if (this.selectedChipId == -1) {
            // The preference order is styles, then regions, then grapes. The id is recorded at
            // once, while the task for the chip is posted to run after the medium animation
            // duration.
            if (tasteProfileViewHolder.chipStyle.getVisibility() == View.VISIBLE) {
                this.selectedChipId = R.id.styles;
                CheckBox styleChip = tasteProfileViewHolder.chipStyle;
                Objects.requireNonNull(styleChip);
                styleChip.postDelayed(new BackgroundTaskRunner(styleChip, 12), this.activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            } else if (tasteProfileViewHolder.chipRegion.getVisibility() == View.VISIBLE) {
                this.selectedChipId = R.id.regions;
                CheckBox regionChip = tasteProfileViewHolder.chipRegion;
                Objects.requireNonNull(regionChip);
                regionChip.postDelayed(new androidx.activity.d_2(regionChip, 14), this.activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            } else if (tasteProfileViewHolder.chipGrape.getVisibility() == View.VISIBLE) {
                this.selectedChipId = R.id.grapes;
                CheckBox grapeChip = tasteProfileViewHolder.chipGrape;
                Objects.requireNonNull(grapeChip);
                grapeChip.postDelayed(new androidx.emoji2.text.k_2(grapeChip, 8), this.activity.getResources().getInteger(android.R.integer.config_mediumAnimTime));
            }
        }
        // Runs on every bind, so the show-all view follows the current selection even on a reused
        // holder.
        updateChipVisibility(this.selectedChipId, tasteProfileViewHolder);
    }

    @Override
    public int getItemCount() {
        // Returns 1 if any of the three lists is non-empty and 0 otherwise, with null counted as
        // empty.
        List<RegionRow> styles = this.styleItems;
        if (styles != null && !styles.isEmpty()) {
            return 1;
        }
        List<RegionRow> regions = this.regionItems;
        if (regions != null && !regions.isEmpty()) {
            return 1;
        }
        List<RegionRow> grapes = this.grapeItems;
        if (grapes == null || grapes.isEmpty()) {
            return 0;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        TasteProfileViewHolder tasteProfileViewHolder = new TasteProfileViewHolder(ViewInflater.inflate(viewGroup, R.layout.taste_profile, viewGroup, false));
        // The heading uses the own-profile text when the signed-in user id equals this user's id;
        // getId() is unboxed here, so a null id throws.
        tasteProfileViewHolder.headingView.setText(CoreApplication.getUserId() == this.user.getId().longValue() ? R.string.your_taste_profile : R.string.taste_profile);
        // The chips are enabled and given their listeners once per holder, not on each bind.
        tasteProfileViewHolder.chipStyle.setEnabled(true);
        tasteProfileViewHolder.chipRegion.setEnabled(true);
        tasteProfileViewHolder.chipGrape.setEnabled(true);
        tasteProfileViewHolder.chipStyle.setOnClickListener(new com.stripe.android.view.s_2(this, tasteProfileViewHolder, 8));
        tasteProfileViewHolder.chipRegion.setOnClickListener(new MultiClickListener(this, tasteProfileViewHolder, 3));
        tasteProfileViewHolder.chipGrape.setOnClickListener(new com.stripe.android.stripe3ds2.views.a_2(this, tasteProfileViewHolder, 5));
        tasteProfileViewHolder.showAllView.setOnClickListener(new com.stripe.android.paymentsheet.o_2(this, 14));
        tasteProfileViewHolder.chipGroup.setOnCheckedChangeListener(new CheckedChangeListener(this, 8));
        return tasteProfileViewHolder;
    }

    public final void showChipHint(StardustTextureView stardustTextureView, View view) {
        // The delay is the platform's medium animation duration, read from the stardust view's
        // resources.
        view.postDelayed(new ActionRunnable(view, stardustTextureView, 5), stardustTextureView.getResources().getInteger(android.R.integer.config_mediumAnimTime));
    }

    /**
     * A styles or grapes chip's tap: its hint, then the user's top three of the items in the list and
     * the chips' states.
     */
    public final void showTopThree(TasteProfileViewHolder viewHolder, Chip chip, List<RegionRow> items, ObjectTypeId type, int chipId) {
        showChipHint(viewHolder.stardustView, chip);
        if (items != null) {
            // subList returns a view backed by items, so the StyleAdapter sees the same entries
            // rather than a copy.
            StyleAdapter styleAdapter = new StyleAdapter(activity, items.subList(0, Math.min(items.size(), 3)), user.getId());
            styleAdapter.objectType = type;
            viewHolder.recyclerView.setAdapter(styleAdapter);
        }
        viewHolder.triedView.setText(null);
        updateChipVisibility(chipId, viewHolder);
    }

    /**
     * Replaces all three lists without any adapter notification, so a row already shown keeps its
     * old chips until it is bound again.
     */
    public void loadTasteProfile() {
        this.styleItems = WineStyleRepository.getStyles(this.user.getId());
        this.regionItems = WineStyleRepository.getRegions(this.user.getId());
        this.grapeItems = WineStyleRepository.getGrapes(this.user.getId());
    }
}
